/*
 * Integer charge states: -1 unknown, 0 none, 1 active, 2 pending, 3 done.
 */
package com.android.mltcode.paycertificationapi;

public class ChargeStatusCodes {
    public static final int STATE_NONE = 0;

    public static final int STATE_PENDING = 2;

    public static final int STATE_DONE = 3;

    public static final int STATE_UNKNOWN = -1;

    public static final int STATE_ACTIVE = 1;

}
