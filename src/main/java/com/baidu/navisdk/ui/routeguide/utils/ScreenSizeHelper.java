package com.baidu.navisdk.ui.routeguide.utils;

import com.android.mltcode.paycertificationapi.Deprecated;
import org.jetbrains.annotations.NotNull;
import com.baidu.navisdk.util.common.ScreenUtil;

@Deprecated(message = "Use RGScreenConfigUtil")
public final class ScreenSizeHelper {

    @NotNull
    public static final ScreenSizeHelper INSTANCE = new ScreenSizeHelper();

    private ScreenSizeHelper() {
    }

    /**
     * Width is read from the UI-inclusive value, while getDisplayHeight reads the plain height.
     */
    public final int getDisplayWidth() {
        return com.baidu.navisdk.pronavi.util.ScreenConfig.INSTANCE.getWidthWithUi();
    }

    public final int getDisplayHeight() {
        return com.baidu.navisdk.pronavi.util.ScreenConfig.INSTANCE.getHeight();
    }

    public final int getVisibleHeight() {
        return com.baidu.navisdk.pronavi.util.ScreenConfig.INSTANCE.getHeightWithUi();
    }

    // Uses the UI-inclusive value only when it differs from the plain one by more than 100dp.
    public final int getStableHeight() {
        com.baidu.navisdk.pronavi.util.ScreenConfig util = com.baidu.navisdk.pronavi.util.ScreenConfig.INSTANCE;
        int noneUI = util.getHeight();
        int ui = util.getHeightWithUi();
        // Math.abs makes either direction count. If 100dp converts to 300px, plain 2000 and UI
        // 2100 differ by 100, so 2000 is returned; UI 2400 would be returned.
        return Math.abs(ui - noneUI) > ScreenUtil.getInstance().dip2px(100) ? ui : noneUI;
    }

    // Uses the UI-inclusive value only when it differs from the plain one by more than 100dp.
    public final int getStableWidth() {
        com.baidu.navisdk.pronavi.util.ScreenConfig util = com.baidu.navisdk.pronavi.util.ScreenConfig.INSTANCE;
        int noneUI = util.getWidth();
        int ui = util.getWidthWithUi();
        return Math.abs(ui - noneUI) > ScreenUtil.getInstance().dip2px(100) ? ui : noneUI;
    }

}
