/*
 * Integer state codes from 0 to 4: STATE_NONE is 0, and the others equal the number in their
 * names.
 */
package com.android.mltcode.paycertificationapi;

public final class StateConstants {
    public static final int STATE_FOUR = 4;
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;
    public static final int STATE_TWO = 2;
}
