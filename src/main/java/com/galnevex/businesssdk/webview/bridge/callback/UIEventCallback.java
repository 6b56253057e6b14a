package com.galnevex.businesssdk.webview.bridge.callback;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;

/**
 * UI 事件回调接口
 * 用于将 UI 相关事件传递给调用方
 */
public interface UIEventCallback {
    /**
     * 通知页面 URL 时调用
     * 
     * @param url 页面 URL
     */
    void onNotifyPageUrl(@NotNull String url, @NotNull Function2<? super Boolean, ? super String, Unit> callback);

    /**
     * 当请求查询 TabLayout 可见性时调用
     */
    void onTabLayoutVisibilityQueryRequested(@NotNull Function2<? super Boolean, ? super String, Unit> callback);

    /**
     * 当请求设置 TabLayout 可见性时调用
     * 
     * @param visible 是否可见
     */
    void onTabLayoutVisibilityChangeRequested(boolean visible, @NotNull Function2<? super Boolean, ? super String, Unit> callback);

    /**
     * 当请求关闭 WebView 容器时调用
     */
    void onCloseWebViewContainerRequested(@NotNull Function2<? super Boolean, ? super String, Unit> callback);
}
