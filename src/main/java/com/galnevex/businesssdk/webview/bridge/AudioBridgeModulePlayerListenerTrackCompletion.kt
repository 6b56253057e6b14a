/*
 * Moves the player to the adjacent track after one finishes, going back when isAsc is false and
 * forward otherwise, then schedules the switch-done notification whatever the outcome.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun AudioBridgeModule.switchTrackOnCompletion(isAsc: Boolean) {
    try {
        if (!isAsc) {
            // 【倒序模式】走 prev
            Logger.d("AudioBridgeModule", "倒序模式：异步调用prev()")
            playerManager.prev()
            Logger.d("AudioBridgeModule", "倒序模式：prev()调用完成")
        } else {
            // 【顺序模式】走 next
            Logger.d("AudioBridgeModule", "顺序模式：异步调用next()，确保排序感知")
            playerManager.next()
            Logger.d("AudioBridgeModule", "顺序模式：next()调用完成")
        }
    } catch (e: Exception) {
        Logger.e("AudioBridgeModule", "播放切换调用异常", e)
    } finally {
        // This runs in finally so that the main-thread notification is launched even when prev or
        // next throws.
        MainScope().launch {
            notifyTrackSwitchDone()
        }
    }
}
