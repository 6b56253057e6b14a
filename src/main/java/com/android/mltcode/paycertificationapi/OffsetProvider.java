/*
 * Reports first and last OffsetRange values plus two integer counts, size and count.
 */
package com.android.mltcode.paycertificationapi;

public interface OffsetProvider {
    public OffsetRange getFirst();

    public OffsetRange getLast();

    int getSize();

    int getCount();
}
