/*
 * Abstract task base with a helper that zeroes any int whose hexadecimal form starts with 1.
 */
package com.android.mltcode.paycertificationapi;

public abstract class HexGuard {

    public static final String PREFIX_ONE = "1";
    public static final int ZERO = 0;

    /**
     * Example: 31 is "1f" and yields 0, while 32 is "20" and is returned; a negative value never
     * starts with 1.
     */
    public static final int zeroIfHexStartsWithOne(int value) {
        if (Integer.toHexString(value).startsWith(PREFIX_ONE)) {
            return ZERO;
        } else {
            return value;
        }
    }

    public abstract void execute();
}
