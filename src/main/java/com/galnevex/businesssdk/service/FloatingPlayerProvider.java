/*
 * Lets outside code show, hide and query a floating player for an Activity; showing reports
 * success as a boolean.
 */
package com.galnevex.businesssdk.service;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * 外部管理悬浮播放器的提供者接口
 */
public interface FloatingPlayerProvider {
    boolean showFloatingPlayer(@NotNull Activity activity);
    void hideFloatingPlayer(@NotNull Activity activity);
    boolean isFloatingPlayerShowing(@NotNull Activity activity);
}
