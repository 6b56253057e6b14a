/*
 * Normalizes angles in degrees: wrap360 uses floorMod to land in [0, 360), so -30 becomes -30 -
 * 360 * floor(-0.083) = 330.
 */
package com.android.mltcode.paycertificationapi;

public final class AngleUtils {
    @NonNull2
    public static final AngleUtils INSTANCE = new AngleUtils();

    public final double wrap360(double deg) {
        return floorMod(deg, (double) 360);
    }

    public final double floorMod(double x, double y) {
        return x - y * Math.floor(x / y);
    }

    public final double wrap180(double deg) {
        if (deg >= (double) -180 && deg <= (double) 180) {
            return deg;
        }
        // Outside [-180, 180], subtracts the nearest whole number of turns; 190 rounds 190/360 to
        // 1 turn and returns -170.
        int turns = NumberUtils.toInt(Math.rint(deg / (double) 360));
        return deg - (double) (turns * 360);
    }
}
