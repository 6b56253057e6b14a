/*
 * Switches the player one track back or forward, logs any failure, then clears the shared
 * completion flag on AudioBridgeModule after a delay.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 音轨切换任务，在finally中延迟重置全局防重复标志
 */
class TrackSwitchTask(
    private val isAsc: Boolean,
    private val module: AudioBridgeModule
) {
    
    suspend fun run() {
        // Because the reset sits in finally, it is scheduled whether the switch succeeds or
        // throws, and run() returns without waiting for it.
        try {
            if (!isAsc) {
                Logger.d(TAG, "倒序模式：异步调用prev()")
                module.playerManager.prev()
                Logger.d(TAG, "倒序模式：prev()调用完成")
            } else {
                Logger.d(TAG, "顺序模式：异步调用next()，确保排序感知")
                module.playerManager.next()
                Logger.d(TAG, "顺序模式：next()调用完成")
            }
            
        } catch (e: Exception) {
            Logger.e(TAG, "播放切换调用异常", e)
        } finally {
            // 延迟500ms后重置全局防重复标志
            MainScope().launch {
                delay(500L)
                // The flag is written under completionLock, so the write cannot interleave with
                // other blocks synchronized on that lock.
                synchronized(AudioBridgeModule.completionLock) {
                    AudioBridgeModule.globalHandlingCompletion = false
                }
                Logger.d(TAG, "重置全局防重复标志位")
            }
        }
    }

    private companion object {
        const val TAG = "AudioBridgeModule"
    }
}
