/*
 * Offers a static factory that passes metadata, an instant and a mass straight to the Health
 * Connect LeanBodyMassRecord.Builder constructor and returns a new builder on each call.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.LeanBodyMassRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Mass;

import java.time.Instant;

public final class LeanBodyMassRecordFactory {
    public static LeanBodyMassRecord.Builder newBuilder(Metadata metadata,
            Instant time,
            Mass mass) {
        return new LeanBodyMassRecord.Builder(metadata, time, mass);
    }
}
