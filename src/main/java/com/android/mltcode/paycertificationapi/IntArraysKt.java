/*
 * Kotlin-style helpers for building int arrays: intArrayOf null-checks and returns the varargs
 * array it is given, and initIntArray fills a new array of the requested size by calling the init
 * callback with each index and unboxing what it returns.
 */
package com.android.mltcode.paycertificationapi;

public final class IntArraysKt {
    @SinceVersion(version = "1.3")
    @InlineOnlyHint
    @kotlin.I0Io
    public static final int[] intArrayOf(int... iArr) {
        ArgChecks.checkNotNull(iArr, "elements");
        return iArr;
    }

    @SinceVersion(version = "1.3")
    @InlineOnlyHint
    @kotlin.I0Io
    public static final int[] initIntArray(int size, Consumer2<? super Integer, UIntBox> consumer) {
        ArgChecks.checkNotNull(consumer, "init");
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = consumer.invoke(Integer.valueOf(i)).unbox();
        }
        return UIntArrayBox.wrap(array);
    }
}
