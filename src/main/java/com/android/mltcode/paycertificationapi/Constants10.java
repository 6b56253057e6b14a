/*
 * Holds one integer constant, ESCAPE_CODE, set to 27.
 */
package com.android.mltcode.paycertificationapi;

public final class Constants10 {
    public static final int ESCAPE_CODE = 27; // 0x0000001b => binary 0001 1011
}
