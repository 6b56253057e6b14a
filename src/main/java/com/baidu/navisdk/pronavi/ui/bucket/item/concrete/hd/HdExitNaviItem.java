/*
 * A close button for the HD navigation bucket bar that records a user-operation statistic and
 * exits the multi-navigation controller when tapped. It is shown only while HD navigation is
 * active.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.hd;

import android.view.View;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.interfaces.pronavi.multinavi.MultiNaviController;
import com.baidu.navisdk.pronavi.ui.base.ProNaviContext;
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketItemConfig;
import com.baidu.navisdk.pronavi.ui.bucket.item.BucketItem;
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils;
import com.baidu.navisdk.ui.util.UiUtils;
import com.baidu.navisdk.util.common.NaviLogger;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

/**
 * The item for exit navi on hd scene.
 */
public class HdExitNaviItem extends BucketItem {

    /**
     * Passes the close icon, close label, button background and HD text color resources to the
     * base item.
     */
    public HdExitNaviItem(ProNaviContext context, BucketItemConfig itemConfig) {
        super(context, itemConfig,
                R.drawable.bnav_ic_hd_close,
                R.string.nsdk_string_close,
                R.drawable.bnav_ic_ar_btn_bg,
                R.color.bnav_hd_navi_btn_txt_color);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // On HD screens, repeated taps inside the logger's fast-double-click window are logged and
        // dropped before any statistic is recorded or exit runs.
        if (UiUtils.isHdScreen()) {
            NaviLogger logger = NaviLogger.PRO_NAV;
            if (logger.isFastDoubleClick()) {
                logger.error("ExitHDNaviBtn", "onClicked: isFastDoubleClick");
                return;
            }
        }
        // Recorded even when no controller is found below, so a tap counts whether or not an exit
        // happens.
        UserOpStatistics.getInstance().record("3.v.d", "2");
        MultiNaviController multiNaviController = RouteGuideUtils.getMultiNaviController(false);
        // With no controller there is nothing to exit, and the tap has no further effect.
        if (multiNaviController != null) {
            multiNaviController.exit();
        }
    }

    @Override
    public boolean isDisplayable() {
        // Never filtered out here; whether the button shows is decided by getVisibility.
        return true;
    }

    @Override
    public int getVisibility(int visibility) {
        // The incoming visibility is ignored: the result is VISIBLE during HD navigation and GONE
        // otherwise.
        if (HdNaviHelper.isHdNavi()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }
}
