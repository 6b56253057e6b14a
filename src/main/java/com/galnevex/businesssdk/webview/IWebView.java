/*
 * Abstracts a web view that loads URLs, runs scripts, exposes host objects to JavaScript and posts
 * work, and also holds a NativeJSBridge and event callbacks. BusinessWebView implements it by
 * wrapping a WebView.
 */
package com.galnevex.businesssdk.webview;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import com.galnevex.businesssdk.webview.bridge.NativeJSBridge;
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback;
import com.galnevex.businesssdk.webview.bridge.callback.WebViewEventCallback;

public interface IWebView {
    void addJavascriptInterface(@NotNull Object obj, @NotNull String name);

    /**
     * The callback receives the script's result string; the caller may pass null when it does not
     * need the result.
     */
    void evaluateJavascript(@NotNull String script, @Nullable Function1<? super String, Unit> callback);

    @NotNull
    Context getContext();

    @Nullable
    NativeJSBridge getJSBridge();

    @NotNull
    View getView();

    void loadUrl(@NotNull String url);

    void post(@NotNull Runnable action);

    void setJSBridge(@NotNull NativeJSBridge jsBridge);

    void setUIEventCallback(@Nullable UIEventCallback callback);

    void setWebViewEventCallback(@Nullable WebViewEventCallback webViewEventCallback);
}
