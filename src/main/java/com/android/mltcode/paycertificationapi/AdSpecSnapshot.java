/*
 * Copies an AdSlotSpec's slot id and type into final fields when constructed.
 */
package com.android.mltcode.paycertificationapi;

public final class AdSpecSnapshot {
    public final String adSlotId;
    public final int adType;

    public AdSpecSnapshot(AdSlotSpec spec) {
        adSlotId = spec.adSlotId;
        adType = spec.adType;
    }
}
