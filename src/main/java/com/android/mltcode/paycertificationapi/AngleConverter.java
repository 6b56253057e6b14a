/*
 * Converts angles between degrees and radians by scaling with pi over 180 or its inverse.
 */
package com.android.mltcode.paycertificationapi;

public final class AngleConverter {

    public static final double toRadians(double degrees) {
        return (degrees * Math.PI) / 180.0;
    }
    
    
    public static final double toDegrees(double radians) {
        return (radians * 180.0) / Math.PI;
    }
}
