/*
 * Splash ad template that wires views inside its container. getStubId picks the default splash
 * stub layout, and getAdContainer returns null. setupViews looks up the click and count-and-skip
 * views unless they are already set. When bidInfo exists, it sets the click title, shows the extra
 * click container and registers a ClickLayoutListener on the click view's layout. Last, it loads
 * the advertiser logo into iv_ad_logo when bidInfo has a logo URL and an image loader is
 * registered.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alimm.tanx.core.R;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashInteractionListener;
import com.alimm.tanx.core.image.ImageManager;
import com.alimm.tanx.core.image.util.ImageConfig;
import com.alimm.tanx.core.image.util.ScaleMode;
import com.alimm.tanx.core.utils.LogUtils;

public class SplashClickTemplate extends BaseAdView {

    public SplashClickTemplate(BaseSplashRenderer adRenderer, Context context, ViewGroup viewGroup, ITanxAd tanxAd) {
        super(adRenderer, context, viewGroup, tanxAd);
    }

    public View getAdContainer() {
        return null;
    }

    @Override
    public int getStubId() {
        return R.id.xadsdk_splash_ad_stub_default;
    }

    public ITanxSplashInteractionListener interactionListener;



    @Override
    public void setupViews() {
        // The lookup runs only while the field is null and a container exists, so an already-set
        // view is kept.
        if (clickView == null && null != container) {
            clickView = container.findViewById(R.id.splash_ad_click_message_container);
        }

        if (contentView == null && null != container) {
            contentView = container.findViewById(R.id.splash_ad_count_and_skip_container);
        }
        LogUtils.d("BaseTemplate", "initView mTemplateViewStub.getVisibility" + viewStub.getVisibility());

        View containerClick = container.findViewById(R.id.splash_ad_click_message_container_ex);
        container.findViewById(R.id.splash_ad_count_and_skip_container_ex);
        // The title uses the template config's action text when the config exists and its text is
        // non-empty; otherwise it falls back to the fixed default prompt.
        if (bidInfo != null) {
            TextView title1 = clickView.findViewById(R.id.splash_ad_txt_title);
            if(bidInfo.getTemplateConf() != null && !TextUtils.isEmpty(bidInfo.getTemplateConf().getActionText())){
                title1.setText(bidInfo.getTemplateConf().getActionText());
            }else{
                title1.setText("点击跳转详情页或第三方应用");
            }


            containerClick.setVisibility(View.VISIBLE);
            // A new listener is added on each setupViews call that reaches here.
            clickView.getViewTreeObserver().addOnGlobalLayoutListener(new ClickLayoutListener(this));
        }


        ImageView imageView = container != null ? (ImageView) container.findViewById(R.id.iv_ad_logo) : null;
        if (imageView != null) {
            // The logo loads only if all three hold: bidInfo exists, its logo URL is non-empty,
            // and ImageManager has a loader. Otherwise the image view is left untouched.
            if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getAdvLogo()) && null != ImageManager.getLoader()) {
                // The logo is scaled with CENTER_CROP, and the same config is passed to the
                // callback with the target view.
                ImageConfig imageConfig = ImageManager.with(context).url(bidInfo.getAdvLogo()).scaleMode(ScaleMode.CENTER_CROP).build();
                ImageManager.getLoader().load(imageConfig, new LogoImageCallback(imageView, imageConfig));
            }
        }
    }

}
