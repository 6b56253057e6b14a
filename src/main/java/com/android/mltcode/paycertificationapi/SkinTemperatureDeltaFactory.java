package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.SkinTemperatureRecord;
import android.health.connect.datatypes.units.TemperatureDelta;

import java.time.Instant;

/**
 * Factory for {@link SkinTemperatureRecord.Delta}.
 */
public final class SkinTemperatureDeltaFactory {

    /**
     * Create {@link SkinTemperatureRecord.Delta} with mandatory fields in {@link
     * SkinTemperatureRecord.Delta}
     */
    public static SkinTemperatureRecord.Delta create(TemperatureDelta delta, Instant time) {
        // This builds the delta directly, not through a builder, and passes both arguments
        // unchanged.
        return new SkinTemperatureRecord.Delta(delta, time);
    }
}
