/*
 * Optional AI module switch that mirrors the ad helper. INCLUDE_AI_MODULE decides whether
 * initAIModule and withAIModule do anything. Initialization calls the static getInstance and then
 * init on AIService by reflection. Every failure in either path is logged and returned as false
 * rather than thrown.
 */
package com.galnevex.businesssdk.ai;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.BuildConfig;
import com.galnevex.businesssdk.ErrorLogger;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.utils.Logger;

public final class AIModuleHelper {

    @NotNull
    private static final String TAG = "AIModuleHelper";

    @NotNull
    public static final AIModuleHelper INSTANCE = new AIModuleHelper();

    private AIModuleHelper() {}

    public final boolean isAIModuleAvailable() {
        Boolean enabled = BuildConfig.INCLUDE_AI_MODULE;
        Logger.d(TAG, "AI模块是否启用: " + enabled);
        // Rejects a null flag explicitly, since returning it as a primitive would otherwise unbox
        // null.
        Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
        return enabled;
    }

    public final boolean initAIModule() {
        if (!isAIModuleAvailable()) {
            Logger.d(TAG, "AI模块未启用，跳过初始化");
            return false;
        }
        try {
            // If the AI module is not packaged, lookup fails here and the method reports false.
            Class<?> clazz = Class.forName("com.galnevex.aimodule.AIService");
            Object instance = clazz.getMethod("getInstance").invoke(null);
            // init must take no arguments, and the return value is ignored; only an exception
            // means failure.
            clazz.getMethod("init").invoke(instance);
            Logger.d(TAG, "AI模块初始化成功");
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e, MessageBuilder.create("AI模块初始化失败: "), TAG);
            return false;
        }
    }

    public final boolean withAIModule(@NotNull Function0<Boolean> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (!isAIModuleAvailable()) {
            Logger.d(TAG, "AI模块未启用，跳过操作");
            return false;
        }
        try {
            // A null result from the action throws on unboxing and is caught as a failure.
            return action.invoke().booleanValue();
        } catch (Exception e) {
            ErrorLogger.log(e, MessageBuilder.create("AI模块操作失败: "), TAG);
            return false;
        }
    }
}
