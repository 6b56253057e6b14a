/*
 * Fans UC page events out to a shared list of UcActionListener objects. Player requests can arrive
 * from a HaobaiBridgeManager through internalEventCallback, which unpacks the PlayerRequestData
 * and calls the private notify method; the other public notify methods are called directly by SDK
 * code. Each listener call is wrapped in its own try block, so an Exception from one listener is
 * logged and the rest are still called.
 */
package com.galnevex.businesssdk.service;

import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.PlatformStatic;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.fragment.FragmentEventCallback;
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager;
import com.galnevex.businesssdk.login.ExternalLoginError;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * UC动作管理器
 * 提供全局单例的UC动作通知功能，可在Application中初始化，在Activity/Fragment中使用
 */
public final class UcActionManager {
    /**
     * The instance is used only to reach the private notifyUcPlayerRequested.
     */
    @NotNull
    public static final UcActionManager INSTANCE = new UcActionManager();

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * during a callback without a ConcurrentModificationException; that change takes effect from
     * the next event.
     */
    @NotNull
    private static final CopyOnWriteArrayList<UcActionListener> ucActionListeners = new CopyOnWriteArrayList<>();

    // 内部事件回调，转发到所有注册的监听器
    @NotNull
    private static final FragmentEventCallback internalEventCallback = new FragmentEventCallback() {
        @Override
        public void onEvent(@NotNull String eventName, @NotNull Object... params) {
            // Other event names are ignored. If the first parameter is not a PlayerRequestData the
            // event is dropped without a log, and any extra parameters are ignored.
            if (Intrinsics.areEqual(eventName, "onUcPlayerRequested") && params.length >= 1) {
                Object first = params[0];
                PlayerRequestData playerData = first instanceof PlayerRequestData ? (PlayerRequestData) first : null;
                if (playerData != null) {
                    UcActionManager.INSTANCE.notifyUcPlayerRequested(playerData);
                }
            }
        }
    };

    private UcActionManager() {}

    /**
     * The same callback instance is passed here and in unregisterBridgeManager, so
     * removeEventListener can match it.
     */
    @PlatformStatic
    public static final void registerBridgeManager(@NotNull HaobaiBridgeManager bridgeManager) {
        // 注册内部事件回调，转发到所有UcActionListener
        bridgeManager.addEventListener("onUcPlayerRequested", internalEventCallback);
        Logger.d("UcActionManager", "UC动作管理器已注册到 HaobaiBridgeManager");
    }

    /**
     * A null bridge manager is accepted; the log line is still written even though nothing is
     * removed.
     */
    @PlatformStatic
    public static final void unregisterBridgeManager(@Nullable2 HaobaiBridgeManager bridgeManager) {
        // 如果传入了bridgeManager，移除内部事件回调
        if (bridgeManager != null) {
            bridgeManager.removeEventListener("onUcPlayerRequested", internalEventCallback);
        }
        Logger.d("UcActionManager", "UC动作管理器已从 HaobaiBridgeManager 注销");
    }

    /**
     * 添加UC动作监听器
     * @param listener UC动作监听器
     */
    @PlatformStatic
    public static final void addUcActionListener(@NotNull UcActionListener listener) {
        // A listener already in the list, compared by equals, is not added again, so it receives
        // each event only once.
        if (!ucActionListeners.contains(listener)) {
            ucActionListeners.add(listener);
            Logger.d("UcActionManager", "添加UC动作监听器");
        }
    }

    /**
     * 移除UC动作监听器
     * @param listener UC动作监听器
     */
    @PlatformStatic
    public static final void removeUcActionListener(@NotNull UcActionListener listener) {
        // Removing a listener that is not in the list is a no-op and writes no log.
        if (ucActionListeners.remove(listener)) {
            Logger.d("UcActionManager", "移除UC动作监听器");
        }
    }

    /**
     * 清除所有UC动作监听器
     */
    @PlatformStatic
    public static final void clearAllUcActionListeners() {
        ucActionListeners.clear();
        Logger.d("UcActionManager", "清除所有UC动作监听器");
    }

    /**
     * 通知UC播放器请求（直接调用，不通过bridgeManager）
     * @param playerData 播放器请求数据
     */
    @PlatformStatic
    public static final void notifyUcPlayerRequest(@NotNull PlayerRequestData playerData) {
        // Delivers exactly as the bridge path does, differing only in the log text.
        Logger.d("UcActionManager", "直接通知UC播放器请求: playerData=" + playerData);
        for (UcActionListener listener : ucActionListeners) {
            try {
                listener.onUcPlayerRequested(playerData);
            } catch (Exception e) {
                Logger.e("UcActionManager", "通知UC动作监听器失败", e);
            }
        }
    }

    private final void notifyUcPlayerRequested(PlayerRequestData playerData) {
        Logger.d("UcActionManager", "通知UC播放器请求: playerData=" + playerData);
        for (UcActionListener listener : ucActionListeners) {
            try {
                listener.onUcPlayerRequested(playerData);
            } catch (Exception e) {
                Logger.e("UcActionManager", "通知UC动作监听器失败", e);
            }
        }
    }

    /**
     * 通知所有UC动作监听器：UC页面请求支付
     * @param albumId 专辑ID
     */
    @PlatformStatic
    public static final void notifyUcPayRequested(@NotNull String albumId) {
        Logger.d("UcActionManager", "通知UC支付页面请求: albumId=" + albumId);
        // Only Exception is caught, so an Error thrown by a listener stops delivery to the
        // listeners after it.
        for (UcActionListener listener : ucActionListeners) {
            try {
                listener.onUcPayRequested(albumId);
            } catch (Exception e) {
                Logger.e("UcActionManager", "通知UC动作监听器支付页面请求时发生错误", e);
            }
        }
    }

    /**
     * 通知所有UC动作监听器：登录成功
     */
    @PlatformStatic
    public static final void notifyLoginSuccess() {
        Logger.d("UcActionManager", "通知登录成功");
        for (UcActionListener listener : ucActionListeners) {
            try {
                listener.onLoginSuccess();
            } catch (Exception e) {
                Logger.e("UcActionManager", "通知UC动作监听器登录成功时发生错误", e);
            }
        }
    }

    /**
     * 通知所有UC动作监听器：登录失败
     * @param errorCode 错误码
     */
    @PlatformStatic
    public static final void notifyLoginFailed(@NotNull ExternalLoginError errorCode) {
        // The message and code of errorCode are read only for the log; the same object is passed
        // to each listener.
        Logger.d("UcActionManager", "通知登录失败: " + errorCode.getMessage() + ", 错误码: " + errorCode.getCode());
        for (UcActionListener listener : ucActionListeners) {
            try {
                listener.onLoginFailed(errorCode);
            } catch (Exception e) {
                Logger.e("UcActionManager", "通知UC动作监听器登录失败时发生错误", e);
            }
        }
    }
}
