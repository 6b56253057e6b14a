/*
 * Coordinates a floating player shown outside this module, keeping a cached visibility flag and
 * telling listeners when it changes. Show and hide requests go to a registered
 * FloatingPlayerProvider; only when none is registered are they broadcast to
 * FloatingPlayerListeners to act on. Every change to the flag passes through
 * updateFloatingPlayerState. It is reached from the bridge's onFloatingPlayerStateChanged event, a
 * provider query that disagrees with the cache, unregistering the provider, or outside callers.
 * Bridge events arrive only after registerBridgeManager.
 */
package com.galnevex.businesssdk.service;

import android.app.Activity;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.JvmStatic;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.fragment.FragmentEventCallback;
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 悬浮播放器管理器
 * 用于管理外部悬浮播放器的显示/隐藏功能和状态监听
 */
public final class FloatingPlayerManager {
    /**
     * Singleton handle used to reach the private notify helpers.
     */
    @NotNull
    public static final FloatingPlayerManager INSTANCE = new FloatingPlayerManager();
    
    @NotNull
    private static final CopyOnWriteArrayList<FloatingPlayerListener> floatingPlayerListeners = new CopyOnWriteArrayList<>();
    
    /**
     * Volatile so a provider set on one thread is seen on others; readers copy it to a local
     * first, so a concurrent unregister cannot null it between the check and the call.
     */
    @Nullable
    private static volatile FloatingPlayerProvider floatingPlayerProvider = null;
    
    /**
     * One shared object is passed to both addEventListener and removeEventListener on the bridge.
     */
    @NotNull
    private static final FragmentEventCallback internalEventCallback = new FragmentEventCallback() {
        @Override
        public void onEvent(@NotNull String eventName, @NotNull Object... params) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(params, "params");
            
            if (Intrinsics.areEqual(eventName, "onFloatingPlayerStateChanged")) {
                // getOrNull yields null for an empty array, so the instanceof test drops both a
                // missing and a non-Boolean first argument: params {true} sets the flag to true,
                // while {} or {"true"} changes nothing.
                Boolean isVisible = ArraysKt.getOrNull(params, 0) instanceof Boolean 
                    ? (Boolean) params[0]
                    : null;
                if (isVisible != null) {
                    updateFloatingPlayerState(isVisible);
                    Logger.d("FloatingPlayerManager", "" + isVisible);
                }
            }
        }
    };
    
    /**
     * Last known visibility, starting false; returned whenever no provider answers.
     */
    private static volatile boolean currentFloatingPlayerVisible = false;
    
    private FloatingPlayerManager() {
    }
    @JvmStatic
    public static final void addFloatingPlayerListener(@NotNull FloatingPlayerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        if (!floatingPlayerListeners.contains(listener)) {
            floatingPlayerListeners.add(listener);
            Logger.d("FloatingPlayerManager", "");
        }
    }
    

    @JvmStatic
    public static final void clearAllFloatingPlayerListeners() {
        floatingPlayerListeners.clear();
        Logger.d("FloatingPlayerManager", "清除所有悬浮播放器监听器");
    }
    

    @JvmStatic
    public static final boolean isFloatingPlayerVisible(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        
        // With a provider, its live answer wins and resyncs the cache, notifying listeners on a
        // change; if the provider throws, the cached value is returned instead.
        FloatingPlayerProvider provider = floatingPlayerProvider;
        if (provider != null) {
            try {
                boolean visible = provider.isFloatingPlayerShowing(activity);
                if (currentFloatingPlayerVisible != visible) {
                    updateFloatingPlayerState(visible);
                }
                return visible;
            } catch (Exception e) {
                Logger.e("FloatingPlayerManager", "", e);
                return currentFloatingPlayerVisible;
            }
        }
        
        // Without a provider, the answer is only as fresh as the last event or update call.
        Logger.d("FloatingPlayerManager", MessageBuilder.create("").append(currentFloatingPlayerVisible).toString());
        return currentFloatingPlayerVisible;
    }
    

    /**
     * Iterates a snapshot of the list; a throwing listener is logged and the loop continues.
     */
    private final void notifyFloatingPlayerRequested(boolean show) {
        CopyOnWriteArrayList listeners = floatingPlayerListeners;
        Logger.d("FloatingPlayerManager", "" + show + "" + listeners.size());
        
        for (FloatingPlayerListener listener : (CopyOnWriteArrayList<FloatingPlayerListener>) listeners) {
            try {
                listener.onFloatingPlayerRequested(show);
            } catch (Exception e) {
                Logger.e("FloatingPlayerManager", "", e);
            }
        }
    }
    

    private final void notifyFloatingPlayerStateChanged(boolean visible) {
        CopyOnWriteArrayList listeners = floatingPlayerListeners;
        Logger.d("FloatingPlayerManager", "" + visible + "" + listeners.size());
        
        for (FloatingPlayerListener listener : (CopyOnWriteArrayList<FloatingPlayerListener>) listeners) {
            try {
                listener.onFloatingPlayerStateChanged(visible);
            } catch (Exception e) {
                Logger.e("FloatingPlayerManager", "", e);
            }
        }
    }
    

    @JvmStatic
    public static final void registerBridgeManager(@NotNull HaobaiBridgeManager bridgeManager) {
        Intrinsics.checkNotNullParameter(bridgeManager, "bridgeManager");
        
        bridgeManager.addEventListener("onFloatingPlayerStateChanged", internalEventCallback);
        Logger.d("FloatingPlayerManager", "悬浮播放器管理器已注册到 HaobaiBridgeManager");
    }
    

    @JvmStatic
    public static final void registerFloatingPlayerProvider(@NotNull FloatingPlayerProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Replaces any earlier provider without touching the cached flag.
        floatingPlayerProvider = provider;
        Logger.d("FloatingPlayerManager", "");
    }
    

    @JvmStatic
    public static final void removeFloatingPlayerListener(@NotNull FloatingPlayerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        if (floatingPlayerListeners.remove(listener)) {
            Logger.d("FloatingPlayerManager", "");
        }
    }
    

    @JvmStatic
    public static final boolean requestShowFloatingPlayer(@NotNull Activity activity, boolean show) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        
        Logger.d("FloatingPlayerManager", "" + (show ? "" : "") + "");
        Logger.d("FloatingPlayerManager", "" + (floatingPlayerProvider != null ? "" : "") + "");
        
        CopyOnWriteArrayList listeners = floatingPlayerListeners;
        Logger.d("FloatingPlayerManager", "当前监听器数量: " + listeners.size());
        
        FloatingPlayerProvider provider = floatingPlayerProvider;
        // A registered provider handles the request alone and the cache is left as it is;
        // listeners get onFloatingPlayerRequested only when no provider exists.
        if (provider != null) {
            try {
                // hiding always reports success
                boolean result = true;
                if (show) {
                    result = provider.showFloatingPlayer(activity);
                } else {
                    provider.hideFloatingPlayer(activity);
                }
                
                Logger.d("FloatingPlayerManager", "" + (show ? "" : "")
                        + "" + (result ? "" : "") + "");
                return result;
            } catch (Exception e) {
                // Any exception from the provider counts as failure, for show and hide alike.
                Logger.e("FloatingPlayerManager", "", e);
                return false;
            }
        }
        
        // With neither a provider nor listeners, nobody can act, so the request fails.
        if (listeners.isEmpty()) {
            Logger.w("FloatingPlayerManager", "没有注册悬浮播放器监听器和提供者，无法处理显示/隐藏请求");
            return false;
        }
        
        // True means the request was dispatched, not that the player changed: show=true with one
        // listener returns true even if that listener ignores it.
        INSTANCE.notifyFloatingPlayerRequested(show);
        return true;
    }
    

    @JvmStatic
    public static final void unregisterBridgeManager(@Nullable HaobaiBridgeManager bridgeManager) {
        // A null bridge skips removal; only the log line runs.
        if (bridgeManager != null) {
            bridgeManager.removeEventListener("onFloatingPlayerStateChanged", internalEventCallback);
        }
        Logger.d("FloatingPlayerManager", "悬浮播放器管理器已从 HaobaiBridgeManager 注销");
    }
    

    @JvmStatic
    public static final void unregisterFloatingPlayerProvider() {
        // Clearing the provider also forces the cache to false; if it was true, listeners get
        // onFloatingPlayerStateChanged(false).
        floatingPlayerProvider = null;
        updateFloatingPlayerState(false);
        Logger.d("FloatingPlayerManager", "");
    }
    

    @JvmStatic
    public static final void updateFloatingPlayerState(boolean visible) {
        // Change detection: with the cache at false, update(false) does nothing, while
        // update(true) stores true and then notifies every listener once.
        if (currentFloatingPlayerVisible != visible) {
            currentFloatingPlayerVisible = visible;
            Logger.d("FloatingPlayerManager", "" + visible);
            
            INSTANCE.notifyFloatingPlayerStateChanged(visible);
        }
    }
}
