/*
 * Success callback for fetching the next page of an album: it turns the returned tracks into a
 * playlist, gives it to the player with page metadata, picks a playback speed, starts the first
 * track and then reports success. Everything after the empty check runs in a new coroutine from
 * MainScope, so invoke returns before playback starts, and failures there reach the callback
 * through the inner catch. An empty page reports LOAD_ERROR and leaves the player untouched.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.PlayerExtra
import com.galnevex.businesssdk.player.entity.PlaylistPage
import com.galnevex.businesssdk.player.util.PlayableUtils
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载下一页并播放第一首的成功处理
 */
internal class LoadNextPageAndPlayFirstPageHandler(
    private val callback: AudioServiceCallback<AudioOperationResult>?,
    private val pageSize: Int,
    private val nextPage: Int,
    private val albumId: String,
    private val playerManager: FxPlayerManager,
    private val audioService: AudioServiceImpl,
    private val listenPackageId: String,
) : (TrackPage) -> Unit {
    override fun invoke(trackPage: TrackPage) {
        try {
            val newTracks = trackPage.tracks
            // An empty track list ends here with an error, and no coroutine is launched.
            if (newTracks.isNotEmpty()) {
                // 在协程中处理播放列表
                MainScope().launch {
                    try {
                        // 使用工具类构建播放列表
                        val album = trackPage.album
                        // A missing album aborts through the inner catch, so the callback gets
                        // LOAD_ERROR with this message.
                        if (album == null) {
                            throw IllegalArgumentException("专辑信息为空")
                        }
                        val newPlaylist = PlayableUtils.getPlaylistFromTracks(album, newTracks)
                        // 设置 listenPackageId
                        if (listenPackageId.isNotEmpty()) {
                            val currentListenPackageId = listenPackageId
                            newPlaylist.forEach {
                                it.putExtraString("listenPackageId", currentListenPackageId)
                            }
                        }
                        val totalCount = trackPage.count
                        // Ceiling division: a count of 45 with pageSize 20 gives 44/20+1 = 3
                        // pages. A count of 0 gives -1/20+1 = 1, because Kotlin integer division
                        // truncates toward zero. A pageSize of 0 throws ArithmeticException, which
                        // the inner catch reports.
                        val totalPages = (totalCount - 1) / pageSize + 1
                        // Start and end index are both nextPage because the new playlist holds
                        // only this one page.
                        val playlistPage = PlaylistPage(totalCount, totalPages)
                            .setStartPageIndex(nextPage)
                            .setEndPageIndex(nextPage)
                            .setPageId(1, albumId)
                        // Paid albums are tagged 6 and free ones 1, and the value is passed to the
                        // player as a byte.
                        val ptype = if (album.isPaid) {
                            6
                        } else {
                            1
                        }.toByte()

                        // 设置播放列表
                        val extra = PlayerExtra(album, playlistPage, albumId, ptype)
                        // The playlist must be set before skipTo, since index 0 below refers to
                        // this new list.
                        playerManager.setPlaylist(
                            newPlaylist,
                            extra
                        )
                        playerManager.playbackMode = com.galnevex.businesssdk.player.entity.PlaybackMode.NORMAL

                        // ✅ 应用专辑专属倍速设置或恢复全局播放速度设置
                        try {
                            // The album rate wins only when it is enabled and not 1.0. Otherwise
                            // the global PlayerSetting speed is applied if it is not 1.0. When
                            // both are 1.0, setSpeed is never called, so the player keeps its
                            // current speed.
                            val speedInfo = audioService.playbackSpeedManager.getPlaybackSpeedInfo(albumId)
                            if (speedInfo.useCurrentAlbum && speedInfo.rate != 1.0f) {
                                // 专辑有专属倍速，应用该倍速
                                playerManager.setSpeed(speedInfo.rate)
                                audioService.notifyPlaybackSpeedChanged(speedInfo.rate)
                                Logger.d("AudioServiceImpl", "加载下一页时已应用专辑专属倍速设置: rate=${speedInfo.rate}")
                            } else {
                                // 专辑没有专属倍速，恢复全局播放速度
                                val globalSpeed = com.galnevex.businesssdk.player.util.PlayerSetting.getInstance(com.galnevex.businesssdk.BusinessSDK.context).speed
                                if (globalSpeed != 1.0f) {
                                    playerManager.setSpeed(globalSpeed)
                                    audioService.notifyPlaybackSpeedChanged(globalSpeed)
                                    Logger.d("AudioServiceImpl", "加载下一页时已应用PlayerSetting全局倍速设置: rate=$globalSpeed")
                                }
                            }
                        } catch (e: Exception) {
                            // A speed failure is only logged, so playback of the new page still
                            // starts.
                            Logger.w("AudioServiceImpl", "加载下一页时应用专辑倍速设置失败", e)
                        }

                        // Index 0 is the first track of the page just loaded.
                        playerManager.skipTo(0) // 播放下一页第一首
                        // 延迟
                        delay(500)
                        // Success is reported 500 ms after skipTo, from inside the coroutine.
                        callback?.onSuccess(AudioOperationResult.pageLoadSuccess(""))
                        Logger.d("AudioServiceImpl", "加载下一页并播放第一首成功")
                    } catch (e: Exception) {
                        Logger.e("AudioServiceImpl", "", e)
                        callback?.onError("LOAD_ERROR", "${e.message}")
                    }
                }
            } else {
                callback?.onError("LOAD_ERROR", "下一页没有音频")
            }
        } catch (e: Exception) {
            // Catches only exceptions raised synchronously before the launch. Exceptions inside
            // the coroutine go to the inner catch instead.
            Logger.e("AudioServiceImpl", "处理下一页数据异常", e)
            callback?.onError("LOAD_ERROR", "${e.message}")
        }
    }
}
