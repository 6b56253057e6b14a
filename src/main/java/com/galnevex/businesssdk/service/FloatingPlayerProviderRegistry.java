/*
 * Holds a factory that builds a FloatingPlayerProvider from a Context. createAndRegisterProvider
 * runs the factory and hands the result to FloatingPlayerManager, while getFloatingPlayerProvider
 * only builds one and returns it. Both catch any exception and report failure as false or null
 * instead of throwing.
 */
package com.galnevex.businesssdk.service;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.JvmStatic;
import com.galnevex.businesssdk.utils.Logger;

/**
 * 悬浮播放器Provider注册器 用于将具体的悬浮播放器Provider注册到FloatingPlayerManager中
 */
public final class FloatingPlayerProviderRegistry {
    @NotNull
    public static final FloatingPlayerProviderRegistry INSTANCE = new FloatingPlayerProviderRegistry();
    
    /**
     * Volatile so a factory registered on one thread is visible to callers on another; it is read
     * into a local before use.
     */
    @Nullable
    private static volatile Function1<? super Context, ? extends FloatingPlayerProvider> providerFactory = null;
    
    private FloatingPlayerProviderRegistry() {
    }

    @JvmStatic
    public static final void clearProviderFactory() {
        // Only the factory is dropped; a provider already registered with FloatingPlayerManager
        // stays there.
        providerFactory = null;
        Logger.d("FloatingPlayerProviderRegistry", "");
    }

    @JvmStatic
    public static final boolean createAndRegisterProvider(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        try {
            Function1<? super Context, ? extends FloatingPlayerProvider> factory = providerFactory;
            if (factory != null) {
                // Each call builds a fresh provider and replaces the manager's current one; a null
                // result fails the manager's non-null parameter check, which lands in the catch
                // and returns false.
                FloatingPlayerProvider provider = factory.invoke(context);
                FloatingPlayerManager.registerFloatingPlayerProvider(provider);
                Logger.d("FloatingPlayerProviderRegistry", "");
                return true;
            } else {
                Logger.w("FloatingPlayerProviderRegistry", "");
                return false;
            }
        } catch (Exception e) {
            Logger.e("FloatingPlayerProviderRegistry", "", e);
            return false;
        }
    }

    @JvmStatic
    @Nullable
    public static final FloatingPlayerProvider getFloatingPlayerProvider(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        try {
            Function1<? super Context, ? extends FloatingPlayerProvider> factory = providerFactory;
            if (factory != null) {
                // Returns a new provider on each call without registering it, so the manager's
                // provider is unaffected.
                return factory.invoke(context);
            } else {
                Logger.w("FloatingPlayerProviderRegistry", "");
                return null;
            }
        } catch (Exception e) {
            Logger.e("FloatingPlayerProviderRegistry", "", e);
            return null;
        }
    }

    @JvmStatic
    public static final boolean hasProviderFactory() {
        return providerFactory != null;
    }

    @JvmStatic
    public static final void registerProviderFactory(@NotNull Function1<? super Context, ? extends FloatingPlayerProvider> factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Overwrites any earlier factory; providers already built from the old one are not
        // replaced.
        providerFactory = factory;
        Logger.d("FloatingPlayerProviderRegistry", "");
    }
}
