/*
 * Fans out cross-module requests, album detail and player, to every registered
 * CommonActionListener. Listeners live in one static copy-on-write list shared by all methods, and
 * add skips duplicates. Notify iterates a snapshot, so listeners may add or remove themselves
 * during dispatch. A listener that throws is logged and skipped, so the rest still receive the
 * request.
 */
package com.galnevex.businesssdk.service;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.JvmStatic;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通用动作管理器 管理通用动作功能，包括专辑详情页、播放器等跨模块功能的请求分发
 */
public final class CommonActionManager {

    /**
     * Singleton handle; every member is static, and the private constructor blocks other
     * instances.
     */
    public static final @NotNull CommonActionManager INSTANCE = new CommonActionManager();

    /**
     * Copy-on-write list: iteration works on a snapshot and each write copies the array, so
     * dispatch needs no lock.
     */
    @NotNull
    private static final CopyOnWriteArrayList<CommonActionListener> commonActionListeners = new CopyOnWriteArrayList<>();

    @JvmStatic
    public static final void addCommonActionListener(@NotNull CommonActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // The equality check keeps a listener from being registered twice, so it is notified once
        // per request.
        if (!commonActionListeners.contains(listener)) {
            commonActionListeners.add(listener);
            Logger.d("CommonActionManager", "添加通用动作监听器");
        }
    }

    @JvmStatic
    public static final void clearAllCommonActionListeners() {
        commonActionListeners.clear();
        Logger.d("CommonActionManager", "清除所有通用动作监听器");
    }


    @JvmStatic
    public static final void notifyAlbumDetailRequested(@NotNull String albumId) {
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Logger.d("CommonActionManager", "" + albumId);

        // Listeners are called in registration order on the caller's thread.
        for (CommonActionListener listener : commonActionListeners) {
            try {
                listener.onAlbumDetailRequested(albumId);
            } catch (Exception e) {
                Logger.e("CommonActionManager", "通知通用动作监听器专辑详情页请求时发生错误", e);
            }
        }
    }

    /**
     * 通知播放器请求
     */
    @JvmStatic
    public static final void notifyPlayerRequest(@NotNull PlayerRequestData playerData) {
        Intrinsics.checkNotNullParameter(playerData, "playerData");
        Logger.d("CommonActionManager", "" + playerData);

        for (CommonActionListener listener : commonActionListeners) {
            try {
                listener.onPlayerRequested(playerData);
            } catch (Exception e) {
                Logger.e("CommonActionManager", "通知通用动作监听器播放器请求时发生错误", e);
            }
        }
    }

    /**
     * 移除通用动作监听器
     */
    @JvmStatic
    public static final void removeCommonActionListener(@NotNull CommonActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // remove returns false for a listener that was never added, and nothing is logged then.
        if (commonActionListeners.remove(listener)) {
            Logger.d("CommonActionManager", "移除通用动作监听器");
        }
    }

    private CommonActionManager() {
    }
}
