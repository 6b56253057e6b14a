package com.galnevex.businesssdk.webview;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.EntryMapper;
import com.galnevex.businesssdk.webview.bridge.NativeJSBridge;
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback;
import com.galnevex.businesssdk.webview.bridge.callback.WebViewEventCallback;

public interface IWebView {
    void addJavascriptInterface(@NotNull Object obj, @NotNull String name);

    void evaluateJavascript(@NotNull String script, @Nullable2 EntryMapper<? super String, Unit> callback);

    @NotNull
    Context getContext();

    @Nullable2
    NativeJSBridge getJSBridge();

    @NotNull
    View getView();

    void loadUrl(@NotNull String url);

    void post(@NotNull Runnable action);

    void setJSBridge(@NotNull NativeJSBridge jsBridge);

    void setUIEventCallback(@Nullable2 UIEventCallback callback);

    void setWebViewEventCallback(@Nullable2 WebViewEventCallback webViewEventCallback);
}
