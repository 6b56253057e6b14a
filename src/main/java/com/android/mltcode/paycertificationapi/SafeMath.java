/*
 * Overflow-checked int and long add and multiply. Each throws ArithmeticException instead of
 * wrapping, so multiplyInts(65536, 65536) throws.
 */
package com.android.mltcode.paycertificationapi;

public final class SafeMath {
    public static final int multiplyInts(int int1, int int2) {
        return Math.multiplyExact(int1, int2);
    }
    public static final long addLongs(long long1, long long2) {
        return Math.addExact(long1, long2);
    }
    public static final int addInts(int int1, int int2) {
        return Math.addExact(int1, int2);
    }
    public static final long multiplyLongs(long long1, long long2) {
        return Math.multiplyExact(long1, long2);
    }
}
