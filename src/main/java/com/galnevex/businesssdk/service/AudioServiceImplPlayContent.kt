/*
 * Extension on AudioServiceImpl that starts playback of an album track by asking AlbumPlayerLoader
 * for the album info and playlist, then configuring the shared FxPlayerManager player in its
 * callback. On success it applies the album's sort order as a playback mode, then a playback
 * speed, then schedules an optional seek, then notifies that the playlist is set. Each step has
 * its own catch, so a failure in one is only logged and the later steps still run. On failure
 * nothing is applied and no notification is sent.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.util.AlbumPlayerLoader
import com.galnevex.businesssdk.player.util.PlayerSetting
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AudioServiceImpl 播放内容任务扩展函数
 */

// 内部播放内容任务
internal fun AudioServiceImpl.playContentTask(
    albumId: String,
    trackId: String,
    listenPackageId: String?,
    breakSecond: Double
) {
    // The outer catch only logs exceptions thrown while issuing the request; a null
    // listenPackageId is sent as an empty string.
    try {

        // 获取专辑播放信息和播放列表
        AlbumPlayerLoader.playAlbumInfo(albumId, trackId, listenPackageId ?: "") { success, msg, code ->
            if (success) {
                // 在播放开始前先应用当前专辑的排序设置
                val fxPlayer = FxPlayerManager.getInstance(context)
                try {
                    // 获取该专辑的用户偏好排序设置（或默认值）
                    val isAsc = albumSortManager.getAlbumSort(albumId)
                    // The stored ascending flag, or its default, is turned into a playback mode
                    // before any track switching relies on it.
                    val playbackMode = albumSortManager.convertToPlaybackMode(isAsc)

                    // 立即应用播放模式
                    fxPlayer.setPlaybackMode(playbackMode)
                    Logger.d("AudioServiceImpl", "已应用专辑 $albumId 的排序设置: isAsc=$isAsc, mode=$playbackMode")
                } catch (e: Exception) {
                    Logger.w("AudioServiceImpl", "应用专辑排序设置失败", e)
                }

                // 应用专辑专属倍速，否则应用全局倍速
                try {
                    // Album speed wins only when useCurrentAlbum is set and the rate differs from
                    // 1.0; otherwise the global PlayerSetting speed is used.
                    val speedInfo = playbackSpeedManager.getPlaybackSpeedInfo(albumId)
                    // For example, useCurrentAlbum=true with rate 1.5 sets and notifies 1.5, but
                    // rate 1.0 falls through to the global speed branch. This branch always sets
                    // and notifies, even if the player already runs at that rate.
                    if (speedInfo.useCurrentAlbum && speedInfo.rate != 1.0f) {
                        fxPlayer.setSpeed(speedInfo.rate)
                        notifyPlaybackSpeedChanged(speedInfo.rate)
                        Logger.d("AudioServiceImpl", "已应用专辑 $albumId 的专属倍速设置: rate=${speedInfo.rate}")
                    } else {
                        // 应用默认倍速（全局倍速）
                        val globalSpeed = PlayerSetting.getInstance(BusinessSDK.context).speed
                        // When the player already runs at this speed, neither setSpeed nor the
                        // speed-change notification is sent.
                        if (globalSpeed != fxPlayer.speed) {
                            fxPlayer.setSpeed(globalSpeed)
                            notifyPlaybackSpeedChanged(globalSpeed)
                            Logger.d("AudioServiceImpl", "已应用PlayerSetting全局倍速设置: rate=$globalSpeed")
                        }
                    }
                } catch (e: Exception) {
                    Logger.w("AudioServiceImpl", "应用专辑倍速设置失败", e)
                }

                // breakSecond 大于 0 时自动跳转到指定位置
                if (breakSecond > 0.0) {
                    // Truncates toward zero, so 12.3456 seconds becomes 12345 ms.
                    val targetPositionMs = (breakSecond * 1000).toInt() // 秒转毫秒

                    // 等待播放器准备好后立即跳转
                    try {
                        // The seek runs on the main thread 500 ms later without checking that the
                        // player is ready. The callback does not wait, so notifyPlaylistSet is
                        // called before the seek happens.
                        MainScope().launch {
                            // 给播放器一点准备时间
                            delay(500)

                            try {
                                // 在主线程执行跳转
                                fxPlayer.seekTo(targetPositionMs)
                                Logger.d("AudioServiceImpl", "已自动跳转到指定位置: ${breakSecond}s (${targetPositionMs}ms)")
                            } catch (seekError: Exception) {
                                Logger.w("AudioServiceImpl", "自动跳转到指定位置失败: ${seekError.message}", seekError)
                            }
                        }
                    } catch (e: Exception) {
                        // This catch covers only launching the coroutine; seek errors are caught
                        // inside it.
                        Logger.w("AudioServiceImpl", "处理breakSecond参数失败: ${e.message}", e)
                    }
                }

                // 通知SDK嵌入方播放列表已就绪
                notifyPlaylistSet(albumId)

                Logger.d("AudioServiceImpl", "播放内容成功")
            } else {
                // On failure neither the playback mode nor the speed is applied, and no playlist
                // notification is sent.
                Logger.e("AudioServiceImpl", "播放内容失败: errorCode=$code, errorMessage=$msg")
            }
        }
    } catch (e: Exception) {
        Logger.e("AudioServiceImpl", "播放请求异常", e)
    }
}
