/*
 * Builds WebViewConfig presets from positional constructor arguments. Every preset uses
 * WebSettings.LOAD_DEFAULT and passes null as the last argument.
 */
package com.galnevex.businesssdk.config;

import android.webkit.WebSettings;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewConfigImpl {

    @NotNull
    public static final WebViewConfigImpl INSTANCE = new WebViewConfigImpl();

    private WebViewConfigImpl() {}

    @NotNull
    public final WebViewConfig createDefault() {
        return new WebViewConfig();
    }

    @NotNull
    public final WebViewConfig createDebugConfig() {
        // All five flags are true.
        return new WebViewConfig(true, true, true, true, true, WebSettings.LOAD_DEFAULT, null);
    }

    @NotNull
    public final WebViewConfig createProductionConfig() {
        // Differs from the debug preset in the first, fourth and fifth flags, which are false
        // here.
        return new WebViewConfig(false, true, true, false, false, WebSettings.LOAD_DEFAULT, null);
    }

    @NotNull
    public final WebViewConfig createFromSdkConfig(@NotNull BusinessSdkConfig sdkConfig) {
        Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
        // Matches the debug preset except the first flag, which follows the SDK's debug mode.
        return new WebViewConfig(sdkConfig.getDebugMode(), true, true, true, true, WebSettings.LOAD_DEFAULT, null);
    }
}
