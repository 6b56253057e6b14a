/*
 * Adapts the floating player contract to the per-activity mini player view returned by
 * XMMiniPlayerView.getInstance. Each method catches any exception, logs it and reports failure as
 * false, so no error reaches the caller. Showing needs an initialized SDK and first hands the view
 * the SDK's audio service.
 */
package com.galnevex.businesssdk.view.mini;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.BusinessSDK;
import com.galnevex.businesssdk.service.FloatingPlayerProvider;
import com.galnevex.businesssdk.utils.Logger;

public final class XMMiniPlayerProvider implements FloatingPlayerProvider {
    
    @NotNull
    private final String TAG = "XMMiniPlayerProvider";

    @Override
    public void hideFloatingPlayer(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            XMMiniPlayerView instance = XMMiniPlayerView.getInstance(activity);
            // The view is disabled before it is hidden, the reverse of showFloatingPlayer, which
            // enables it before showing it.
            instance.setEnabled(false);
            instance.hide();
            Logger.d(this.TAG, "隐藏悬浮窗成功");
        } catch (Exception e) {
            Logger.e(this.TAG, "隐藏悬浮窗失败", e);
        }
    }

    @Override
    public boolean isFloatingPlayerShowing(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            return XMMiniPlayerView.getInstance(activity).isShowing();
        } catch (Exception e) {
            Logger.e(this.TAG, "检查悬浮窗状态失败", e);
            return false;
        }
    }

    @Override
    public boolean showFloatingPlayer(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            XMMiniPlayerView instance = XMMiniPlayerView.getInstance(activity);
            
            // 检查BusinessSDK是否已初始化
            if (!BusinessSDK.Companion.isInitialized()) {
                Logger.e(this.TAG, "BusinessSDK not initialized");
                return false;
            }
            
            // The audio service is attached before setEnabled and show, so the view already has it
            // when it appears.
            instance.setAudioService(BusinessSDK.Companion.getInstance().getAudioService());
            
            instance.setEnabled(true);
            boolean show = instance.show(activity);
            Logger.d(this.TAG, "显示悬浮窗结果: " + show);
            return show;
        } catch (Exception e) {
            Logger.e(this.TAG, "显示悬浮窗失败", e);
            return false;
        }
    }
}
