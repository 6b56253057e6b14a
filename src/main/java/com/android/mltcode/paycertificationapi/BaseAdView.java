/*
 * Base for a view that shows one Tanx ad. The constructor stores the ad, its bid info and the
 * listener, and registers a window-focus listener. It then inflates the subclass's stub and hides
 * it, and lets the subclass bind its views. Subclasses supply the stub id and must set clickView
 * in setupViews, because the constructor attaches the click listener straight after that call.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.utils.CountDownComponent;

public abstract class BaseAdView {

    public ITanxAd ad;
    public ViewGroup container;
    public BidInfo bidInfo;
    public boolean exposed = false;
    public AdViewListener listener;
    public Context context;
    public ViewStub viewStub;
    public View contentView;
    public View clickView;
    public CountDownComponent countDown;

    public BaseAdView(AdViewListener listener, Context context, final ViewGroup container, ITanxAd ad) {
        // When the ad or its bid info is null, every field stays unset and no view or listener is
        // wired.
        if (ad == null || ad.getBidInfo() == null) return;

        this.context = context;
        this.container = container;
        this.ad = ad;
        this.bidInfo = ad.getBidInfo();
        this.listener = listener;

        // This cast requires every constructed subclass to be a FocusTrackedAdView; any other
        // subclass fails here with a ClassCastException.
        container.getViewTreeObserver().addOnWindowFocusChangeListener(
                new AdWindowFocusListener((FocusTrackedAdView) this)
        );

        if (viewStub == null) {
            viewStub = container.findViewById(getStubId());
            viewStub.inflate();
            // After inflation the stub forwards this visibility to the inflated layout, so the ad
            // content starts invisible.
            viewStub.setVisibility(View.INVISIBLE);
        }
        setupViews();

        // 设置点击事件
        clickView.setOnClickListener(new AdClickListener());
    }

    public abstract int getStubId();

    public abstract void setupViews();

    public void cancelCountDown() {
        if (countDown != null) {
            countDown.stopCountDown();
        }
    }
}
