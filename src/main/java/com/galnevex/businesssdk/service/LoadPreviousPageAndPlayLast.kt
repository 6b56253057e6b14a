/*
 * Suspending routine for stepping back a page: it builds a playlist from the given tracks using
 * the page's album, sets it on the player with page metadata and a speed, jumps to lastIndex, and
 * reports success after a 500 ms delay. Unlike the next-page handler, it runs in the caller's
 * coroutine, takes the track list separately from trackPage, and does not check that list for
 * emptiness. Any exception, including a null album, is logged and sent to the callback as
 * LOAD_ERROR.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.PlayerExtra
import com.galnevex.businesssdk.player.entity.PlaylistPage
import com.galnevex.businesssdk.player.util.PlayableUtils
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.delay

/**
 * 加载上一页并播放最后一首
 */
internal suspend fun loadPreviousPageAndPlayLast(
    trackPage: TrackPage,
    tracks: List<Track>,
    pageSize: Int,
    previousPage: Int,
    albumId: String,
    playerManager: FxPlayerManager,
    audioService: AudioServiceImpl,
    lastIndex: Int,
    callback: AudioServiceCallback<AudioOperationResult>?,
    listenPackageId: String
) {
    try {
        // 使用工具类构建播放列表
        val album = trackPage.album ?: throw IllegalArgumentException("专辑信息为空")
        // The tracks argument, not trackPage.tracks, becomes the playlist. trackPage supplies only
        // the album and the count.
        val newPlaylist = PlayableUtils.getPlaylistFromTracks(album, tracks)

        // 设置 listenPackageId
        if (listenPackageId.isNotEmpty()) {
            newPlaylist.forEach {
                it.putExtraString("listenPackageId", listenPackageId)
            }
        }

        val totalCount = trackPage.count
        // Same ceiling division as the next-page path: a count of 100 with pageSize 20 gives
        // 99/20+1 = 5 pages.
        val totalPages = (totalCount - 1) / pageSize + 1
        // Both page indexes are previousPage because only that page is loaded.
        val playlistPage = PlaylistPage(totalCount, totalPages)
            .setStartPageIndex(previousPage)
            .setEndPageIndex(previousPage)
            .setPageId(1, albumId)
        val ptype = if (album.isPaid) {
            6
        } else {
            1
        }.toByte()

        // 设置播放列表
        val extra = PlayerExtra(album, playlistPage, albumId, ptype)
        playerManager.setPlaylist(
            newPlaylist,
            extra
        )
        playerManager.playbackMode = com.galnevex.businesssdk.player.entity.PlaybackMode.NORMAL

        // ✅ 应用专辑专属倍速设置或恢复全局播放速度设置
        try {
            // Same speed rule as the next-page path: the album rate if enabled and not 1.0, else
            // the global speed if not 1.0, else no change. A failure here is only logged.
            val speedInfo = audioService.playbackSpeedManager.getPlaybackSpeedInfo(albumId)
            if (speedInfo.useCurrentAlbum && speedInfo.rate != 1.0f) {
                // 专辑有专属倍速，应用该倍速
                playerManager.setSpeed(speedInfo.rate)
                audioService.notifyPlaybackSpeedChanged(speedInfo.rate)
                Logger.d("AudioServiceImpl", "加载上一页时已应用专辑专属倍速设置: rate=${speedInfo.rate}")
            } else {
                // 专辑没有专属倍速，恢复全局播放速度
                val globalSpeed = com.galnevex.businesssdk.player.util.PlayerSetting.getInstance(com.galnevex.businesssdk.BusinessSDK.context).speed
                if (globalSpeed != 1.0f) {
                    playerManager.setSpeed(globalSpeed)
                    audioService.notifyPlaybackSpeedChanged(globalSpeed)
                    Logger.d("AudioServiceImpl", "加载上一页时已应用PlayerSetting全局倍速设置: rate=$globalSpeed")
                }
            }
        } catch (e: Exception) {
            Logger.w("AudioServiceImpl", "加载上一页时应用专辑倍速设置失败", e)
        }

        // lastIndex is passed through without being checked against the size of newPlaylist.
        playerManager.skipTo(lastIndex) // 播放上一页最后一首

        // 延迟
        delay(500)
        // Because the function suspends, the caller resumes only after this delay and the success
        // callback.
        callback?.onSuccess(AudioOperationResult.pageLoadSuccess(""))
        Logger.d("AudioServiceImpl", "加载上一页并播放最后一首成功")
    } catch (e: Exception) {
        Logger.e("AudioServiceImpl", "", e)
        callback?.onError("LOAD_ERROR", "${e.message}")
    }
}
