/*
 * Checks UnitConverter's conversions between centimetres and feet and inches, and its split of
 * weights into whole units and tenths.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitConverterTest {
    @Test
    public void heightSplitsIntoFeetAndRoundedInches() {
        // 180 cm is 70.87 in, or 5 ft 10.87 in, which rounds to 5 ft 11 in; going back, 71 × 2.54
        // gives 180.34 cm.
        assertArrayEquals(new int[] {5, 11}, UnitConverter.centimetersToFeetInches(180f));
        assertEquals(180.34f, UnitConverter.feetInchesToCentimeters(5, 11), 0.01f);
    }

    @Test
    public void roundingUpCarriesIntoTheNextFootAndWholeUnit() {
        // 182 cm is 71.65 in, whose 11.65 inches round to 12 and carry to 6 ft 0 in. In 72.96 the
        // tenths round to 10 and carry to 73.0.
        assertArrayEquals(new int[] {6, 0}, UnitConverter.centimetersToFeetInches(182f));
        assertArrayEquals(new int[] {73, 0}, UnitConverter.splitWholeAndTenths(72.96f, 0));
    }

    @Test
    public void weightPickerValuesSplitIntoWholeAndTenthsInTheChosenUnit() {
        assertArrayEquals(new int[] {72, 4}, UnitConverter.splitWholeAndTenths(72.36f, 0));
        // unit 1 shows pounds: 72.4 kg is 159.6 lb
        assertArrayEquals(new int[] {159, 6}, UnitConverter.splitWholeAndTenths(72.4f, 1));
        // 159.6 lb converts back to about 72.39 kg, hence the looser tolerance.
        assertEquals(72.4f, UnitConverter.wholeAndTenthsToKilograms(159, 6, 1), 0.05f);
        assertEquals(72.4f, UnitConverter.wholeAndTenthsToKilograms(72, 4, 0), 0.001f);
    }
}
