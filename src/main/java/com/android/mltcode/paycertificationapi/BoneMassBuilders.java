/*
 * Creates a Health Connect bone mass record builder from the metadata, time and mass it receives,
 * passing all three straight to the builder's constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.BoneMassRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Mass;

import java.time.Instant;

public final class BoneMassBuilders {
    public static BoneMassRecord.Builder createBuilder(Metadata metadata, Instant time, Mass mass) {
        return new BoneMassRecord.Builder(metadata, time, mass);
    }
}
