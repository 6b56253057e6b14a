/*
 * Interface that adds three consecutive int constants, 128 to 130, to MetadataBase.
 */
package com.android.mltcode.paycertificationapi;

public interface StatusCodes2 extends MetadataBase {

    public static final int CODE_HIGH = 130;
    public static final int CODE_MID = 129;
    public static final int CODE_LOW = 128;
}
