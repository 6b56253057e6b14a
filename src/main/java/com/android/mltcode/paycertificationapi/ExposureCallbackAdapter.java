/*
 * Bridges the ad SDK's exposure callback to an ExposureAd. An exposure event marks the owner as
 * exposed and then calls notifyExposure for it; the timing and monitor callbacks do nothing.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.ad.monitor.ITanxExposureCallback;

import java.util.Map;

public final class ExposureCallbackAdapter implements ITanxExposureCallback {
    public final ExposureAd owner;
    public ExposureCallbackAdapter(ExposureAd ad) {
        this.owner = ad;
    }
    @Override
    public final void exposure() {
        ExposureAd.markExposed(this.owner);
        ExposureAd.notifyExposure(this.owner);
    }

    @Override
    public final void exposureTime(long time) {}

    @Override
    public final void onMonitor(Map map) {
    }
}
