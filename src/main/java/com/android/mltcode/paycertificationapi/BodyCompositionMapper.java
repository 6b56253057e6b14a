/*
 * Runs the SIC BIA algorithm once on the given input and copies its output into a new
 * BodyCompositionData through chained with-calls. Each scalar output is either passed through raw
 * or divided by 100.0. Each short array goes through toScaledDoubles: the nine scaled series use
 * scale 2, and the whole series uses scale 0.
 */
package com.android.mltcode.paycertificationapi;

import com.app.sicbiaalg.SicBiaAlgInInfJClass;
import com.app.sicbiaalg.SicBiaAlgJCLinker;
import com.app.sicbiaalg.SicBiaAlgOutInfJClass;

/**
 * Maps SIC BIA body composition output fields into the app record data model.
 */
public class BodyCompositionMapper {

    /**
     * Builds a formatted body composition record from a SIC BIA algorithm result.
     */
    public static BodyCompositionData buildBodyComposition(SicBiaAlgInInfJClass biaAlgInInfJClass) {
        // The linker is called exactly once per build, and every field below reads from this one
        // output object. If it returns null, the first getter call throws NullPointerException.
        SicBiaAlgOutInfJClass sicBiaAlgOutInfJClass = SicBiaAlgJCLinker.SicBiaAlgJCLink(biaAlgInInfJClass);
        // Each getter is paired by hand with a with-method, and raw and scaled setters are
        // interleaved, so moving a getter to another setter would silently store its value under
        // the wrong field. The 100.0 literal makes each division floating-point: an output of 1234
        // becomes 12.34 rather than the 12 that integer division by 100 would give.
        BodyCompositionData  bodyCompositionRecord = new BodyCompositionData()
                .withFirstRawValue(sicBiaAlgOutInfJClass.X0IIOO())
                .withFirstScaledValue(sicBiaAlgOutInfJClass.oxoX() / 100.0)
                .withSecondScaledValue(sicBiaAlgOutInfJClass.oIX0oI() / 100.0)
                .withThirdScaledValue(sicBiaAlgOutInfJClass.XIxXXX0x0() / 100.0)
                .withFourthScaledValue(sicBiaAlgOutInfJClass.xxIXOIIO() / 100.0)
                .withFifthScaledValue(sicBiaAlgOutInfJClass.I0Io() / 100.0)
                .withSixthScaledValue(sicBiaAlgOutInfJClass.ooXIXxIX() / 100.0)
                .withSeventhScaledValue(sicBiaAlgOutInfJClass.xI() / 100.0)
                .withEighthScaledValue(sicBiaAlgOutInfJClass.II0XooXoX() / 100.0)
                .withNinthScaledValue(sicBiaAlgOutInfJClass.Xx000oIo() / 100.0)
                .withTenthScaledValue(sicBiaAlgOutInfJClass.xXxxox0I() / 100.0)
                .withSecondRawValue(sicBiaAlgOutInfJClass.X0o0xo())
                .withEleventhScaledValue(sicBiaAlgOutInfJClass.xII() / 100.0)
                .withTwelfthScaledValue(sicBiaAlgOutInfJClass.XI0IXoo() / 100.0)
                .withThirteenthScaledValue(sicBiaAlgOutInfJClass.xxX() / 100.0)
                .withThirdRawValue(sicBiaAlgOutInfJClass.XxX0x0xxx())
                .withFourthRawValue(sicBiaAlgOutInfJClass.IIX0o())
                .withFifthRawValue(sicBiaAlgOutInfJClass.oI0IIXIo())
                .withSixthRawValue(sicBiaAlgOutInfJClass.x0xO0oo())
                .withSeventhRawValue(sicBiaAlgOutInfJClass.xoIox())
                .withEighthRawValue(sicBiaAlgOutInfJClass.OxI())
                .withNinthRawValue(sicBiaAlgOutInfJClass.x0XOIxOo())
                .withTenthRawValue(sicBiaAlgOutInfJClass.oo0xXOI0I())
                .withEleventhRawValue(sicBiaAlgOutInfJClass.IoOoX())
                .withTwelfthRawValue(sicBiaAlgOutInfJClass.xoXoI())
                .withThirteenthRawValue(sicBiaAlgOutInfJClass.X00IoxXI())
                .withFourteenthRawValue(sicBiaAlgOutInfJClass.IXxxXO())
                .withFifteenthRawValue(sicBiaAlgOutInfJClass.IIXOooo())
                .withFirstScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.ooOOo0oXI(), 2))
                .withSecondScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.Oo(), 2))
                .withThirdScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.OOXIXo(), 2))
                .withFourthScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.O0xOxO(), 2))
                .withFifthScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.oO(), 2))
                .withSixthScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.oo(), 2))
                .withSeventhScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.oOXoIIIo(), 2))
                .withEighthScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.o00(), 2))
                .withNinthScaledSeries(toScaledDoubles(sicBiaAlgOutInfJClass.IO(), 2))
                .withWholeSeries(toScaledDoubles(sicBiaAlgOutInfJClass.Oxx0xo(), 0));
        return bodyCompositionRecord;
    }

    /**
     * Converts each value to a double divided by 10 to the power of {@code scale}.
     */
    public static double[] toScaledDoubles(short[] values, int scale) {
        // The result has the same length as the input. A null array throws NullPointerException
        // here, and an empty array yields an empty result.
        double[] doubleValues = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            // Math.pow is recomputed for each element. With scale 2 it is 100.0, so -37 becomes
            // -0.37 and the short maximum 32767 becomes 327.67. With scale 0 it is 1.0, so values
            // are only widened to double.
            doubleValues[i] = values[i] / Math.pow(10, scale);
        }
        return doubleValues;
    }
}
