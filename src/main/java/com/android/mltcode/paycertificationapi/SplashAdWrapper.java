/*
 * Splash presenter variant whose destroy returns itself without releasing anything. It wraps a
 * given ad as a splash express ad, built with the inherited tanxc_do field.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.splash.ITanxSplashAd;
import com.alimm.tanx.core.ad.ad.splash.model.SplashAdModel;
import com.alimm.tanx.core.ad.ad.template.rendering.presenter.IPresenter;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.tanxc_for;
import com.alimm.tanx.core.ad.listener.INewTanxExpressAd;

public final class SplashAdWrapper extends SplashPresenter {
    public SplashAdWrapper(Context context, SplashAdModel splashAdModel) {
        super(context, splashAdModel);
    }

    @Override
    public final IPresenter destroy() {
        return this;
    }

    @Override
    public final INewTanxExpressAd tanxc_do(ITanxAd iTanxAd) {
        // The cast throws ClassCastException if the ad is not an ITanxSplashAd.
        return new tanxc_for(this.tanxc_do, (ITanxSplashAd) iTanxAd);
    }
}
