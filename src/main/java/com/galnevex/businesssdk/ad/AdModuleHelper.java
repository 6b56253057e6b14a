/*
 * Gates the optional ad module behind a build-time flag and reaches its service only through
 * reflection, so this class holds no compile-time reference to it. Both initAdModule and
 * withAdModule call isAdModuleAvailable first and return false when it is off. Any exception they
 * catch is logged through ErrorLogger and also turned into false, so callers only ever get a
 * boolean.
 */
package com.galnevex.businesssdk.ad;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.BuildConfig;
import com.galnevex.businesssdk.ErrorLogger;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.utils.Logger;

public final class AdModuleHelper {

    @NotNull
    private static final String TAG = "AdModuleHelper";

    @NotNull
    public static final AdModuleHelper INSTANCE = new AdModuleHelper();

    private AdModuleHelper() {}

    public final boolean isAdModuleAvailable() {
        Boolean enabled = BuildConfig.INCLUDE_AD_MODULE;
        Logger.d(TAG, "广告模块是否启用: " + enabled);
        // The flag is a boxed Boolean, so a null value fails here with an exception naming
        // "enabled" before the return unboxes it.
        Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
        return enabled;
    }

    public final boolean initAdModule() {
        if (!isAdModuleAvailable()) {
            Logger.d(TAG, "广告模块未启用，跳过初始化");
            return false;
        }
        try {
            // A missing class throws ClassNotFoundException, which the catch below turns into
            // false.
            Class<?> clazz = Class.forName("com.galnevex.admodule.AdService");
            // invoke(null) works only because getInstance is static, and an exception thrown
            // inside init arrives wrapped in InvocationTargetException.
            Object instance = clazz.getMethod("getInstance").invoke(null);
            clazz.getMethod("init").invoke(instance);
            Logger.d(TAG, "广告模块初始化成功");
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e, MessageBuilder.create("广告模块初始化失败: "), TAG);
            return false;
        }
    }

    public final boolean withAdModule(@NotNull Function0<Boolean> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (!isAdModuleAvailable()) {
            Logger.d(TAG, "广告模块未启用，跳过操作");
            return false;
        }
        try {
            // If the action returns null, unboxing throws NullPointerException, which is caught
            // and reported as false.
            return action.invoke().booleanValue();
        } catch (Exception e) {
            ErrorLogger.log(e, MessageBuilder.create("广告模块操作失败: "), TAG);
            return false;
        }
    }
}
