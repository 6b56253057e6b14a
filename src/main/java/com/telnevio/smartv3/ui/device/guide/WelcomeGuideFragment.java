/*
 * Welcome page of the guide: it reuses the base guide layout, picks a ring-specific picture when
 * either ring check is true, and hides the base action button.
 */
package com.telnevio.smartv3.ui.device.guide;

import android.os.Bundle;

import com.android.mltcode.paycertificationapi.DeviceProductUtils;
import com.telnevio.smartv3.R;

public final class WelcomeGuideFragment extends BaseGuideFragment {
    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public void initView() {
        super.initView();
        getIvPic().setImageResource((DeviceProductUtils.isRing$default(DeviceProductUtils.INSTANCE, null, 1, null) || DeviceProductUtils.INSTANCE.isRingProduct()) ? R.drawable.pic_guide_welcome_ring : R.drawable.pic_guide_welcome);
        getTvTitle().setText(R.string.use_reminder);
        getTvTip().setText(R.string.guide_welcome_tip);
        // 4 is View.INVISIBLE, so the button is hidden but still keeps its space in the layout.
        getBtnSet().setVisibility(4);
    }
}
