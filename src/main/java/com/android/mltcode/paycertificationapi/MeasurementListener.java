/*
 * Single-method callback that receives a measurement as a double, an int and a non-null string.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public interface MeasurementListener {
    void onMeasurement(double d, int i, @NonNull String str);
}
