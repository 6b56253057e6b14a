/*
 * Declares page-load hooks shaped like WebViewClient's page started, page finished and URL
 * override callbacks, plus a hook for scheme failures.
 */
package com.galnevex.businesssdk.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public interface PageLoadCallback {
    void onPageFinished(@Nullable2 WebView webView, @Nullable2 String url);

    void onPageStarted(@Nullable2 WebView webView, @Nullable2 String url, @Nullable2 Bitmap favicon);

    void onSchemeError(@NotNull String url, @NotNull Exception error);

    boolean shouldOverrideUrlLoading(@NotNull WebView webView, @NotNull WebResourceRequest request);

    boolean shouldOverrideUrlLoading(@NotNull WebView webView, @NotNull String url);

    /**
     * Supplies a default onSchemeError that implementers can delegate to; it only rejects a null
     * url or error and otherwise does nothing.
     */
    public static final class DefaultImpls {
        public static void onSchemeError(@NotNull PageLoadCallback callback, @NotNull String url, @NotNull Exception error) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}
