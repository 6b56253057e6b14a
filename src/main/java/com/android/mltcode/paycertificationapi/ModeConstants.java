/*
 * Holds three int mode constants valued zero through two for shared use.
 */
package com.android.mltcode.paycertificationapi;

public final class ModeConstants {
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
