/*
 * Handles WebView chrome events mostly by logging them under one tag. JavaScript alert, confirm
 * and prompt dialogs are logged and left to the WebView's default handling. Console messages are
 * logged and marked as handled, and every web permission request is denied.
 */
package com.galnevex.businesssdk.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.utils.Logger;

public final class BusinessWebChromeClient extends WebChromeClient {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public boolean onConsoleMessage(@Nullable ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            Logger.d("BusinessWebChromeClient", MessageBuilder.create("JavaScript Console: ").append(consoleMessage.message()).append(" -- From line ").append(consoleMessage.lineNumber()).append(" of ").append(consoleMessage.sourceId()).toString());
        }
        // Returning true marks the message as handled, even when it was null.
        return true;
    }

    public boolean onJsAlert(@Nullable WebView webView, @Nullable String url, @Nullable String message, @Nullable JsResult jsResult) {
        Logger.d("BusinessWebChromeClient", new StringBuilder().append("JavaScript alert: ").append(message).toString());
        // Returning false leaves the alert to WebView's default handling; jsResult is neither
        // confirmed nor cancelled here.
        return false;
    }

    public boolean onJsConfirm(@Nullable WebView webView, @Nullable String url, @Nullable String message, @Nullable JsResult jsResult) {
        Logger.d("BusinessWebChromeClient", new StringBuilder().append("JavaScript confirm: ").append(message).toString());
        // As with alerts, returning false hands the confirm dialog to the default handler.
        return false;
    }

    public boolean onJsPrompt(@Nullable WebView webView, @Nullable String url, @Nullable String message, @Nullable String defaultValue, @Nullable JsPromptResult jsPromptResult) {
        Logger.d("BusinessWebChromeClient", "JavaScript prompt: " + message + ", default: " + defaultValue);
        return false;
    }

    public void onPermissionRequest(@Nullable PermissionRequest permissionRequest) {
        StringBuilder builder = MessageBuilder.create("Permission requested: ");
        String[] resources;
        String joined;
        if (permissionRequest != null && (resources = permissionRequest.getResources()) != null) {
            // A limit of -1 means no truncation, so the "..." marker is never used and every
            // requested resource is joined with commas.
            joined = ArraysKt.joinToString(resources, ", ", "", "", -1, "...", null);
        } else {
            // With no request or no resources, StringBuilder.append writes the text "null" into
            // the log line.
            joined = null;
        }
        Logger.d("BusinessWebChromeClient", builder.append(joined).toString());
        if (permissionRequest != null) {
            // Every request that reaches this point is denied, so pages get no protected resource
            // through this client.
            permissionRequest.deny();
        }
    }

    public void onProgressChanged(@Nullable WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // Only a report of exactly 100 is logged; intermediate progress values are ignored.
        if (progress == 100) {
            Logger.d("BusinessWebChromeClient", "Page fully loaded");
        }
    }

    public void onReceivedTitle(@Nullable WebView webView, @Nullable String title) {
        super.onReceivedTitle(webView, title);
        Logger.d("BusinessWebChromeClient", "Page title changed: " + title);
    }
}
