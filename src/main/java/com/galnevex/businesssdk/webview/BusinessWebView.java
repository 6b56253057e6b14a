/*
 * Wraps one WebView and tracks a destroyed flag. After destroy runs, loading, script evaluation,
 * posting and adding interfaces only log a warning and do nothing. The wrapper also holds the
 * NativeJSBridge and a WebView event callback, and routes a UI event callback to the bridge's
 * UIBridge module. destroy tears the view down in a fixed order and does nothing on repeat calls.
 * getView always returns the underlying view, while getWebView returns null after destroy.
 */
package com.galnevex.businesssdk.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.ErrorLogger;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.utils.Logger;
import com.galnevex.businesssdk.webview.bridge.JSBridgeModule;
import com.galnevex.businesssdk.webview.bridge.NativeJSBridge;
import com.galnevex.businesssdk.webview.bridge.UIBridgeModule;
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback;
import com.galnevex.businesssdk.webview.bridge.callback.WebViewEventCallback;

public final class BusinessWebView implements IWebView {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set by destroy and never reset, so a destroyed wrapper cannot be brought back into use.
     */
    private boolean isDestroyed;
    
    /**
     * Stored only by setJSBridge, which does not register it with the WebView; destroy releases it
     * and clears it.
     */
    @Nullable
    private NativeJSBridge jsBridge;
    
    @NotNull
    private final WebView webView;
    
    @Nullable
    private WebViewEventCallback webViewEventCallback;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BusinessWebView(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The WebView is created here and owned by this wrapper; destroy ends its life.
        this.webView = new WebView(context);
    }

    public void addJavascriptInterface(@NotNull Object obj, @NotNull String name) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(name, "name");
        if (this.isDestroyed) {
            Logger.w("BusinessWebView", "Attempted to add JavaScript interface on destroyed WebView");
        } else {
            this.webView.addJavascriptInterface(obj, name);
        }
    }

    public final void destroy() {
        if (!this.isDestroyed) {
            try {
                this.webView.stopLoading();
                // The flag is set right after stopLoading, so the rest of the cleanup runs while
                // the wrapper already rejects new loads, scripts and posts.
                this.isDestroyed = true;
                NativeJSBridge jsBridge = this.jsBridge;
                if (jsBridge != null) {
                    jsBridge.release();
                }
                this.jsBridge = null;
                // Only the interface registered under the name NativeBridge is removed here.
                this.webView.removeJavascriptInterface("NativeBridge");
                // Loading about:blank before clearing history, cache and form data drops the
                // current page's content before the view is destroyed.
                this.webView.loadUrl("about:blank");
                this.webView.clearHistory();
                this.webView.clearCache(true);
                this.webView.clearFormData();
                try {
                    // Detaching has its own try block, so a failure here is only logged and
                    // webView.destroy below still runs.
                    ViewParent parent = this.webView.getParent();
                    ViewGroup viewGroup = null;
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup) parent;
                    }
                    if (viewGroup != null) {
                        viewGroup.removeView(this.webView);
                    }
                } catch (Exception e) {
                    Logger.w("BusinessWebView", "Failed to remove WebView from parent: " + e.getMessage());
                }
                this.webView.destroy();
                Logger.d("BusinessWebView", "WebView销毁完成");
            } catch (Exception e) {
                ErrorLogger.log(e, MessageBuilder.create("Error destroying WebView: "), "BusinessWebView");
                // Makes sure the flag is set even when stopLoading threw before the first
                // assignment.
                this.isDestroyed = true;
            }
        }
    }

    public void evaluateJavascript(@NotNull String script, @Nullable Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(script, "script");
        if (this.isDestroyed) {
            Logger.w("BusinessWebView", "Attempted to evaluate JavaScript on destroyed WebView");
        } else {
            // Adapts the Kotlin function to WebView's result callback; a null callback passes
            // null, so the result is discarded.
            this.webView.evaluateJavascript(script, callback != null ? value -> {
                callback.invoke(value);
            } : null);
        }
    }

    @NotNull
    public Context getContext() {
        Context context = this.webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "webView.context");
        return context;
    }

    @Nullable
    public NativeJSBridge getJSBridge() {
        return this.jsBridge;
    }

    @NotNull
    public View getView() {
        return this.webView;
    }

    @Nullable
    public final WebView getWebView() {
        // Unlike getView, this returns null after destroy, so callers can tell the view is no
        // longer usable.
        if (this.isDestroyed) {
            return null;
        }
        return this.webView;
    }

    @Nullable
    public final WebViewEventCallback getWebViewEventCallback() {
        return this.webViewEventCallback;
    }

    public void loadUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (this.isDestroyed) {
            Logger.w("BusinessWebView", "Attempted to load URL on destroyed WebView");
        } else {
            this.webView.loadUrl(url);
        }
    }

    public final void onPause() {
        if (!this.isDestroyed) {
            // Lifecycle calls after destroy are ignored, so the destroyed WebView is never
            // touched.
            this.webView.onPause();
        }
    }

    public final void onResume() {
        if (!this.isDestroyed) {
            this.webView.onResume();
        }
    }

    public void post(@NotNull Runnable action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (this.isDestroyed) {
            Logger.w("BusinessWebView", "Attempted to post action on destroyed WebView");
        } else {
            // The action is queued on the WebView only while it is not destroyed; after destroy it
            // is dropped and never run.
            this.webView.post(action);
        }
    }

    public void setJSBridge(@NotNull NativeJSBridge jsBridge) {
        Intrinsics.checkNotNullParameter(jsBridge, "jsBridge");
        this.jsBridge = jsBridge;
    }

    public void setUIEventCallback(@Nullable UIEventCallback callback) {
        try {
            NativeJSBridge jsBridge = this.jsBridge;
            UIBridgeModule module = null;
            // Only a UIBridgeModule registered as UIBridge receives the callback; with no bridge
            // or another module type, nothing is set and only the log line runs.
            JSBridgeModule found = jsBridge != null ? jsBridge.getModule("UIBridge") : null;
            if (found instanceof UIBridgeModule) {
                module = (UIBridgeModule) found;
            }
            if (module != null) {
                module.setUIEventCallback(callback);
            }
            Logger.d("BusinessWebView", new StringBuilder().append("UI事件回调已设置: ").append(callback != null).toString());
        } catch (Exception e) {
            Logger.e("BusinessWebView", MessageBuilder.create("设置UI事件回调失败: ").append(e.getMessage()).toString(), e);
        }
    }

    public void setWebViewEventCallback(@Nullable WebViewEventCallback webViewEventCallback) {
        // The callback is only stored here; getWebViewEventCallback returns it.
        this.webViewEventCallback = webViewEventCallback;
        Logger.d("BusinessWebView", MessageBuilder.create("WebView事件回调已设置: ").append(webViewEventCallback != null).toString());
    }
}
