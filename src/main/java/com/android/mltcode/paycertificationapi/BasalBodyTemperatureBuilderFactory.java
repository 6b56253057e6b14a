/*
 * Static helper that passes metadata, time, measurement location and temperature straight to the
 * Health Connect BasalBodyTemperatureRecord.Builder constructor and returns the new builder
 * without building it.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.BasalBodyTemperatureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Temperature;

import java.time.Instant;

public final class BasalBodyTemperatureBuilderFactory {
    public static BasalBodyTemperatureRecord.Builder createBasalBodyTemperatureBuilder(
            Metadata metadata, Instant time, int measurementLocation, Temperature temperature) {
        return new BasalBodyTemperatureRecord.Builder(
                metadata, time, measurementLocation, temperature);
    }
}
