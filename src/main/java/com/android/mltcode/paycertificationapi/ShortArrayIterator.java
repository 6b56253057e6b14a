/*
 * Iterates a short array in order, keeping the next position in index.
 */
package com.android.mltcode.paycertificationapi;

import java.util.NoSuchElementException;

public final class ShortArrayIterator extends AbstractShortIterator {
    @NotNull
    public final short[] array;
    public int index;

    public ShortArrayIterator(@NotNull short[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        if (this.index < this.array.length) {
            return true;
        }
        return false;
    }

    @Override
    public short nextShort() {
        try {
            short[] values = this.array;
            int i = this.index;
            this.index = i + 1;
            return values[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at array.length after a failed call; with length
            // 2, a third nextShort leaves index at 2 and throws NoSuchElementException.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
