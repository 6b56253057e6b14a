/*
 * Keeps a process-wide set of album playback error listeners and passes each notification on to
 * them. Adding and removing a listener lock the set. Each notify call copies the set under the
 * same lock, then calls every listener outside the lock and ignores any Exception a listener
 * throws.
 */
package com.galnevex.businesssdk.player.util

/**
 * 专辑播放器错误回调管理器
 * 通过同步块线程安全地管理多个回调
 */
object AlbumPlayerErrorCallbackManager {
    private val callbacks = mutableSetOf<AlbumPlayerErrorCallback>()

    /**
     * 添加错误回调
     */
    fun addCallback(callback: AlbumPlayerErrorCallback) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    /**
     * 移除错误回调
     */
    fun removeCallback(callback: AlbumPlayerErrorCallback) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }

    /**
     * 通知所有回调：播放列表为空
     */
    fun notifyPlaylistEmpty(albumId: String, errorMessage: String, errorCode: Int) {
        // Notifying from a snapshot means a listener that adds or removes callbacks during the
        // loop cannot disturb it, and no listener code runs while the lock is held.
        val callbacksCopy = synchronized(callbacks) { callbacks.toList() }
        callbacksCopy.forEach { callback ->
            try {
                callback.onPlaylistEmpty(albumId, errorMessage, errorCode)
            } catch (e: Exception) {
                // 避免回调异常影响其他回调
            }
        }
    }

    /**
     * 通知所有回调：播放列表加载失败
     */
    fun notifyPlaylistError(
        albumId: String,
        errorMessage: String,
        errorCode: Int,
        throwable: Throwable? = null
    ) {
        val callbacksCopy = synchronized(callbacks) { callbacks.toList() }
        callbacksCopy.forEach { callback ->
            try {
                callback.onPlaylistError(albumId, errorMessage, errorCode, throwable)
            } catch (e: Exception) {
                // 避免回调异常影响其他回调
            }
        }
    }
}
