package com.galnevex.businesssdk.config;

import com.android.mltcode.paycertificationapi.NeverNull;
import com.android.mltcode.paycertificationapi.NullChecks;

public final class WebViewConfigImpl {

    @NeverNull
    public static final WebViewConfigImpl INSTANCE = new WebViewConfigImpl();

    private WebViewConfigImpl() {}

    @NeverNull
    public final WebViewConfig createDefault() {
        return new WebViewConfig(false, false, false, false, false, 0, null, 127, null);
    }

    @NeverNull
    public final WebViewConfig createDebugConfig() {
        // All five boolean flags are on.
        return new WebViewConfig(true, true, true, true, true, 0, null, 96, null);
    }

    @NeverNull
    public final WebViewConfig createProductionConfig() {
        // Only the second and third flags are on.
        return new WebViewConfig(false, true, true, false, false, 0, null, 96, null);
    }

    @NeverNull
    public final WebViewConfig createFromSdkConfig(@NeverNull BusinessSdkConfig sdkConfig) {
        NullChecks.checkParameter(sdkConfig, "sdkConfig");
        // Only the first argument follows the SDK config (its debug mode). Every other value is
        // fixed.
        return new WebViewConfig(sdkConfig.getDebugMode(), true, true, false, false, 0, null, 120, null);
    }
}
