package com.galnevex.businesssdk.webview.bridge.callback;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * WebView 事件回调接口
 * 用于将 WebView 内部事件传递给调用方
 */
public interface WebViewEventCallback {
    /**
     * 当 WebView 发起事件时调用
     * 
     * @param parameters 事件参数
     */
    void onEvent(@NotNull Map<String, ?> parameters);
}
