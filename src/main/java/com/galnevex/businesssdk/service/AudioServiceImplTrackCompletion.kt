/*
 * Moves the shared player on after a track finishes, honoring the album order: descending uses
 * prev() and ascending uses next(). Switch errors are only logged. The finally block always
 * schedules a reset of AudioServiceImpl.globalHandlingCompletion, done on the main thread 500 ms
 * later under completionLock, so the flag is cleared whether or not the switch succeeded.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 处理单集播放完成的排序感知逻辑
 */
internal fun handleTrackCompletion(
    isAsc: Boolean,
    fxPlayerManager: FxPlayerManager
) {
    try {
        // 根据排序状态调用正确的方法
        if (!isAsc) {

            // 倒序模式：使用prev()方法
            Logger.d("AudioServiceImpl", "倒序模式：异步调用prev()")
            fxPlayerManager.prev()
            Logger.d("AudioServiceImpl", "倒序模式：prev()调用完成")
        } else {

            // 顺序模式：使用next()方法
            Logger.d("AudioServiceImpl", "顺序模式：异步调用next()，确保排序感知")
            fxPlayerManager.next()
            Logger.d("AudioServiceImpl", "顺序模式：next()调用完成")
        }
    } catch (e: Exception) {
        Logger.e("AudioServiceImpl", "播放切换调用异常", e)
    } finally {
        // 异步重置标志位，确保新的播放切换事件能正常触发
        MainScope().launch {
            delay(500)
            // The write happens inside completionLock, so it is ordered with any other code that
            // holds the same lock.
            synchronized(AudioServiceImpl.completionLock) {
                AudioServiceImpl.globalHandlingCompletion = false
            }
            Logger.d("AudioServiceImpl", "重置全局防重复标志位")
        }
    }
}
