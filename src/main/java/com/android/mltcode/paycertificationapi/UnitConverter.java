/*
 * Converts lengths and weights between metric and imperial with fixed factors, and splits or
 * rebuilds values as feet-plus-inches or whole-plus-tenths pairs, where unit 1 selects pounds.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmStatic;
import kotlin.math.MathKt;

/**
 * Helper functions for unit conversions.
 */
public final class UnitConverter {

    public static final float kilometersToMiles(float kilometers) {
        return kilometers * 0.6214f;
    }

    public static final float milesToKilometers(float miles) {
        return miles * 1.609334f;
    }

    public static final float kilogramsToPounds(float kg) {
        return kg * 2.20462f;
    }

    public static final float poundsToKilograms(float lb) {
        return lb * 0.4535924f;
    }

    public static final float feetInchesToCentimeters(int feet, int inches) {
        return feet * 30.48f + inches * 2.54f;
    }

    @JvmStatic
    public static final int[] centimetersToFeetInches(float cm) {
        int feet = (int) (cm / 30.48f);
        // Inches are rounded from the remainder: 182 cm gives 5 feet plus 29.6 cm, about 11.65
        // inches, which rounds to 12.
        int inches = MathKt.roundToInt(cm % 30.48f / 2.54f);
        // A rounded 12 carries into the feet, so 182 cm becomes 6 feet 0.
        if (inches == 12) {
            feet++;
            inches = 0;
        }

        return new int[] {feet, inches};
    }

    @JvmStatic
    public static final int[] splitWholeAndTenths(float value, int unit) {
        // unit 1: the kilogram value is split as pounds
        if (unit == 1) {
            value = kilogramsToPounds(value);
        }

        // Math.rint rounds halves to even, so 70.25 gives tenths 2, while 3.96 gives 10.
        int tenths = (int) (float) Math.rint(value % 1 * 10);
        // Tenths of plus or minus 10 carry into the whole part with their sign, so 3.96 becomes
        // 4.0 and -3.96 becomes -4.0.
        if (Math.abs(tenths) == 10) {
            return new int[] {(int) value + tenths / 10, 0};
        }
        return new int[] {(int) value, tenths};
    }

    public static final float wholeAndTenthsToKilograms(int whole, int tenths, int unit) {
        float value = whole + (tenths * 0.1f);
        if (unit == 1) {
            return poundsToKilograms(value);
        }
        return value; // assume kg
    }
}
