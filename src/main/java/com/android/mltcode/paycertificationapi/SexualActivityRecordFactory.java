/*
 * Exposes the Health Connect SexualActivityRecord.Builder constructor as a static method, passing
 * metadata, start time and the protection-used code straight through and returning the builder for
 * the caller to finish.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SexualActivityRecord;

import java.time.Instant;

/** Создаёт билдеры записей сексуальной активности (Health Connect). */
public final class SexualActivityRecordFactory {
    public static SexualActivityRecord.Builder newSexualActivityBuilder(Metadata metadata,
                                                                        Instant startTime,
                                                                        int sexualActivityProtectionUsed) {
        return new SexualActivityRecord.Builder(metadata, startTime, sexualActivityProtectionUsed);
    }
}
