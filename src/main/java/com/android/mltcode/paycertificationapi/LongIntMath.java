/*
 * Stateless static facade whose methods each forward their arguments unchanged to
 * LongIntMathSupport or LongIntMathDefaults and return that result, so behavior lives in those
 * classes.
 */
package com.android.mltcode.paycertificationapi;

public final class LongIntMath {
    public static final long clampLong(@NonNull2 String str, long j, long j2, long j3) {
        return LongIntMathSupport.clampLong(str, j, j2, j3);
    }

    /**
     * The WithFlags variants pass their extra int and Object through untouched; what they mean is
     * decided by LongIntMathSupport.
     */
    public static long clampLongWithFlags(String str, long j, long j2, long j3, int i, Object obj) {
        return LongIntMathSupport.clampLongWithFlags(str, j, j2, j3, i, obj);
    }

    public static final int clampInt(@NonNull2 String str, int i, int i2, int i3) {
        return LongIntMathSupport.clampInt(str, i, i2, i3);
    }

    public static int clampIntWithFlags(String str, int i, int i2, int i3, int i4, Object obj) {
        return LongIntMathSupport.clampIntWithFlags(str, i, i2, i3, i4, obj);
    }

    @NonNull2
    public static final String formatText(@NonNull2 String str, @NonNull2 String str2) {
        return LongIntMathSupport.formatText(str, str2);
    }

    public static final boolean toggleFlag(@NonNull2 String str, boolean z) {
        return LongIntMathSupport.toggleFlag(str, z);
    }

    /**
     * The default value and the label come from LongIntMathDefaults rather than
     * LongIntMathSupport.
     */
    public static final int getDefaultValue() {
        return LongIntMathDefaults.getDefaultValue();
    }

    /**
     * Nullable3 marks the label as possibly null, unlike formatText, whose result carries
     * NonNull2.
     */
    @Nullable3
    public static final String getLabel(@NonNull2 String str) {
        return LongIntMathDefaults.getLabel(str);
    }
}
