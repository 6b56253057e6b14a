/*
 * Holds audio bridge calls that answer the page once the player or another service has done its
 * work. Each reports to the page's callback with either a result map or an error code.
 */
package com.galnevex.businesssdk.webview.bridge

import android.app.Activity
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.player.util.AlbumPlayerLoader
import com.galnevex.businesssdk.player.util.AlbumSortManager
import com.galnevex.businesssdk.player.util.PlayerSetting
import com.galnevex.businesssdk.service.FloatingPlayerManager
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AudioBridgeModule 的异步任务
 */

internal fun checkIsPlaying(callback: JSBridgeCallback, module: AudioBridgeModule) {
    // Any exception from the player manager becomes error 2010 instead of reaching the bridge.
    try {
        callback.onSuccess(mapOf("isPlaying" to module.playerManager.isPlaying()))
    } catch (e: Exception) {
        Logger.e("AudioBridgeModule", "获取播放状态失败", e)
        callback.onError(2010, "获取播放状态失败: ${e.message}")
    }
}

/**
 * Loads the album's play list and plays from [trackId] (or its first track), in the album's
 * order and speed, from [breakSecond] on; the page is answered once the list is set.
 */
internal fun playContentTask(
    albumId: String,
    trackId: String,
    listenPackageId: String,
    module: AudioBridgeModule,
    callback: JSBridgeCallback,
    breakSecond: Double
) {
    AlbumPlayerLoader.playAlbumInfo(albumId, trackId, listenPackageId) { success, msg, code ->
        if (!success) {
            // A failure that comes without its own code or message falls back to 2007 and a
            // default text.
            callback.onError(code ?: 2007, msg ?: "播放失败")
            return@playAlbumInfo
        }
        val player = module.playerManager
        val context = BusinessSDK.getContext()
        val sortManager = AlbumSortManager.getInstance(context)
        // The album's saved sort order becomes the player's playback mode before the speed is set.
        player.setPlaybackMode(sortManager.convertToPlaybackMode(sortManager.getAlbumSort(albumId)))
        val speedInfo = module.getPlaybackSpeedManager().getPlaybackSpeedInfo(albumId)
        // The album's own rate is used only when that option is on and the rate is not 1.0. So
        // useCurrentAlbum with rate 1.0 still takes the global speed setting.
        val speed = if (speedInfo.useCurrentAlbum && speedInfo.rate != 1.0f) speedInfo.rate else PlayerSetting.getInstance(context).speed
        player.setSpeed(speed)
        module.notifyPlaybackSpeedChanged(speed)
        // Seconds become whole milliseconds (12.75 s seeks to 12750 ms). The page is answered
        // before this delayed seek runs.
        if (breakSecond > 0.0) {
            MainScope().launch {
                // the player needs a moment to open the track
                delay(500)
                player.seekTo((breakSecond * 1000).toInt())
            }
        }
        module.notifyPlaylistSet(albumId)
        callback.onSuccess(mapOf("status" to "playing", "albumId" to albumId))
    }
}

internal fun showFloatingPlayerTask(
    show: Boolean,
    activity: Activity,
    module: AudioBridgeModule,
    callback: JSBridgeCallback
) {
    try {
        // The manager's result goes back inside a success answer, so a refused request still calls
        // onSuccess with success false. Only an exception gives 2022.
        val result = FloatingPlayerManager.requestShowFloatingPlayer(activity, show)
        callback.onSuccess(mapOf("show" to show, "success" to result))
    } catch (e: Exception) {
        Logger.e("AudioBridgeModule", "设置悬浮窗失败", e)
        callback.onError(2022, "设置悬浮窗失败: ${e.message}")
    }
}
