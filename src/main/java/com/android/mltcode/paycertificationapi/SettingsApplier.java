/*
 * Copies seven fields of a Settings2 object into the matching static setters on LottieGlobals, so
 * one call applies a whole configuration globally.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public class SettingsApplier {
    /**
     * The argument must not be null because its fields are read directly.
     */
    public static void apply(@NonNull Settings2 settingsApplier) {
        LottieGlobals.setMemoryCache(settingsApplier.memoryCache);
        LottieGlobals.setNetworkCacheProvider(settingsApplier.networkCacheProvider);
        LottieGlobals.setTraceEnabled(settingsApplier.traceEnabled);
        LottieGlobals.setNetworkCacheEnabled(settingsApplier.networkCacheEnabled);
        LottieGlobals.setImageCacheEnabled(settingsApplier.imageCacheEnabled);
        LottieGlobals.setAsyncUpdates(settingsApplier.asyncUpdates);
        LottieGlobals.setTaskExecutorFactory(settingsApplier.taskExecutorFactory);
    }
}
