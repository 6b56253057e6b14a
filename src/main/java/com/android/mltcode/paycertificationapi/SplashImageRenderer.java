/*
 * Splash renderer for image ads that, after the base setup, finds the ad image view and the web
 * root inside adRootView. If adRootView is null, it logs an error and both fields stay null.
 * imageLoaded starts false and is volatile, so a write from one thread is visible to readers on
 * others.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.alimm.tanx.core.R;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.IRenderCallback;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.TanxSplashAdView;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.component.AdAnimatableImageView;
import com.alimm.tanx.core.utils.LogUtils;

public final class SplashImageRenderer extends BaseSplashRenderer {

    public AdAnimatableImageView imageView;
    public LinearLayout webRoot;

    public volatile boolean imageLoaded = false;

    public SplashImageRenderer(IRenderCallback renderCallback, Activity act, TanxSplashAdView view,
                               ITanxAd bidInfoList, boolean loadImage) {
        super(renderCallback, act, view, bidInfoList, loadImage);
        if (adRootView == null) {
            LogUtils.e("SplashAdImageRenderer", "mAdRootView为空终止逻辑");
            return;
        }
        imageView = adRootView.findViewById(R.id.xadsdk_splash_ad_image_view);
        webRoot = adRootView.findViewById(R.id.ll_web_root);

        // INVISIBLE hides the image while keeping its layout space.
        imageView.setVisibility(View.INVISIBLE);
    }
}
