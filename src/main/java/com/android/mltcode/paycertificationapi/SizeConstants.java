/*
 * Defines int constants BUFFER_SIZE 4 and MIN_BUFFER_SIZE 3, which the compiler inlines into
 * callers.
 */
package com.android.mltcode.paycertificationapi;

public final class SizeConstants {
    @NotNull
    public static final SizeConstants INSTANCE = new SizeConstants();

    public static final int BUFFER_SIZE = 4;

    public static final int MIN_BUFFER_SIZE = 3;

}
