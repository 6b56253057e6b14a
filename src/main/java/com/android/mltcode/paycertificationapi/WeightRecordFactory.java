package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.WeightRecord;
import android.health.connect.datatypes.units.Mass;

import java.time.Instant;

/**
 * WeightRecordFactory 是用于创建 WeightRecord 的工厂类。
 *
 * @see android.health.connect.datatypes.WeightRecord
 */
public final class WeightRecordFactory {

    /**
     * 创建一个新的 WeightRecord.
     *
     * @param metadata 该记录的元数据。
     * @param time     记录体重的时刻。
     * @param weight   体重值。
     * @return WeightRecord.Builder 对象。
     */
    public static WeightRecord.Builder createWeightRecordBuilder(
            Metadata metadata,
            Instant time,
            Mass weight) {
        // Returns the builder, not a record; the caller must call build() to get the WeightRecord.
        return new WeightRecord.Builder(metadata, time, weight);
    }
}
