package com.android.mltcode.paycertificationapi;

public interface MeasurementListener {
    /**
     * Only the string argument is annotated non-null; the numeric arguments are primitives.
     */
    void onMeasurement(double d, int i, @NonNull2 String str);
}
