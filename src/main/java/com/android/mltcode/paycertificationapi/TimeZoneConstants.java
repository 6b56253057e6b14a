package com.android.mltcode.paycertificationapi;

/**
 * Holds only a constant, but the class can still be instantiated and subclassed.
 */
public class TimeZoneConstants {
    /**
     * ID of the GMT time zone.
     */
    public final static String GMT_ID = "GMT";
}
