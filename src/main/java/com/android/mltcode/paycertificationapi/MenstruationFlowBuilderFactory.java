package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.MenstruationFlowRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

public final class MenstruationFlowBuilderFactory {
    /**
     * flow is passed unchanged as the flow value; no validation is done here.
     */
    public static MenstruationFlowRecord.Builder createBuilder(Metadata metadata, Instant instant, int flow) {
        return new MenstruationFlowRecord.Builder(metadata, instant, flow);
    }
}
