/*
 * Walks an arithmetic progression from first toward last in steps of step, handing out primitive
 * longs. hasFirst records whether another value remains. next holds the value the following call
 * will return. When the next step would pass end or overflow, next is clamped to end and iteration
 * stops.
 */
package com.android.mltcode.paycertificationapi;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends LongIterator {
    public final long end;
    public boolean hasFirst;
    public final long step;
    public long next;


    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean nonEmpty;
        if (step > 0) {
            nonEmpty = first <= last;
        } else {
            nonEmpty = first >= last;
        }
        this.hasFirst = nonEmpty;
        // For an empty range next is set to last, and hasNext is false from the start.
        this.next = this.hasFirst ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasFirst;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Reaching or passing end clears hasFirst, and any later call throws.
        if (value == this.end) {
            if (this.hasFirst) {
                this.hasFirst = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
            // The next < value test (or next > value when descending) catches wrap-around on
            // overflow. Example: first 1, last 10, step 4 returns 1, 5 and 9. The step to 13 then
            // exceeds 10, so iteration ends without returning 10.
            if (this.step > 0 ? (this.next > this.end || this.next < value)
                    : (this.next < this.end || this.next > value)) {
                this.next = this.end;
                this.hasFirst = false;
            }
        }
        return value;
    }

    public final long getStep() {
        return step;
    }
}
