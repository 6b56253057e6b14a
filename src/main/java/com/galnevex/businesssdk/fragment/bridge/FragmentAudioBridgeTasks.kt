/*
 * Runs FragmentAudioBridge's playback commands from coroutines. Most tasks go through onMain,
 * which runs the player call on the main dispatcher and passes its value to the callback's
 * onSuccess. onMain turns any exception into a log line plus an onError that names the action.
 * Tasks that change a setting also send an event through the bridge's bridgeManager, so the
 * Fragment side learns of the change.
 */
package com.galnevex.businesssdk.fragment.bridge

import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.network.bean.PlayListInfo
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FragmentAudioBridge 的异步任务：在主线程操作播放器，结果交给回调，事件通知 Fragment
 */

private suspend fun <T> onMain(
    callback: FragmentCallback<T>?,
    action: String,
    block: () -> T
) {
    try {
        // Only the block runs on Dispatchers.Main; onSuccess is called after withContext returns,
        // back in the caller's context.
        val result = withContext(Dispatchers.Main) { block() }
        callback?.onSuccess(result)
    } catch (e: Exception) {
        Logger.e("FragmentAudioBridge", "$action 失败", e)
        callback?.onError("$action 失败: ${e.message}")
    }
}

internal suspend fun playContentAsync(
    callback: FragmentCallback<Boolean>?,
    bridge: FragmentAudioBridge,
    albumId: String,
    trackId: String?,
    listenPackageId: String?
) = onMain(callback, "播放内容") {
    bridge.loadAndPlayAudioByIds(albumId, trackId, listenPackageId)
    true
}

/**
 * Unlike the Async tasks, this one does not switch to the main dispatcher and has no try/catch, so
 * it runs on the caller's thread and an exception from the player reaches the caller instead of
 * onError.
 */
internal fun FragmentAudioBridge.resumeAudioInner(callback: FragmentCallback<Boolean>?) {
    playerManager.play()
    bridgeManager.notifyEvent("onPlaybackResumed")
    callback?.onSuccess(true)
}

internal suspend fun resumeAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge) =
    onMain(callback, "恢复播放") { bridge.playerManager.play(); true }

internal suspend fun toggleAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge) =
    onMain(callback, "播放/暂停切换") { bridge.playerManager.toggle(); true }

internal suspend fun pauseAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge) =
    onMain(callback, "暂停") { bridge.playerManager.pause(); true }

internal suspend fun stopAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge) =
    onMain(callback, "停止") {
        bridge.playerManager.stop()
        // The package id is reset only here; pause and the other commands keep it.
        bridge.currentListenPackageId = ""
        true
    }

internal suspend fun nextAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge) =
    onMain(callback, "下一首") { bridge.playerManager.next(); true }

internal suspend fun prevAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge) =
    onMain(callback, "上一首") { bridge.playerManager.prev(); true }

internal suspend fun setPlaybackSpeedAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge, speed: Float) =
    onMain(callback, "设置播放速度") {
        bridge.playerManager.setSpeed(speed)
        bridge.bridgeManager.notifyEvent("onPlaybackSpeedChanged", speed)
        true
    }

/** [position] in seconds. */
internal suspend fun seekToAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge, position: Long) =
    onMain(callback, "跳转") {
        // The bridge takes seconds and the player milliseconds: a position of 90 becomes 90000,
        // while the event still carries the seconds value.
        bridge.playerManager.seekTo((position * 1000).toInt())
        bridge.bridgeManager.notifyEvent("onPlaybackPositionChanged", position)
        true
    }

internal suspend fun getPlaylistInfoAsync(callback: FragmentCallback<PlayListInfo?>, bridge: FragmentAudioBridge) =
    onMain(callback, "获取播放列表") {
        val player = bridge.playerManager
        val current = player.getCurrentPlayable()
        // With nothing playing the callback gets null; otherwise the total is the current playlist
        // page's totalCount, or the loaded playlist size when there is no page.
        current?.let {
            PlayListInfo(it.albumId, player.getCurrentPosition(), player.getCurrentPlaylistPage()?.totalCount ?: player.getPlaylistSize(), player.getPlaylist())
        }
    }

internal suspend fun isPlayingAsync(callback: FragmentCallback<Boolean>, bridge: FragmentAudioBridge) =
    onMain(callback, "获取播放状态") { bridge.playerManager.isPlaying() }

internal suspend fun setPlaybackModeAsync(callback: FragmentCallback<Boolean>?, bridge: FragmentAudioBridge, mode: PlaybackMode) =
    onMain(callback, "设置播放模式") {
        bridge.playerManager.setPlaybackMode(mode)
        bridge.bridgeManager.notifyEvent("onPlaybackModeChanged", mode)
        true
    }
