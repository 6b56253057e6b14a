/*
 * Loads a fetched next page of tracks into the player of the given AudioBridgeModule and starts
 * its first track, or reports error 2003 when the page is empty. Loading runs in a main-thread
 * coroutine, so invoke returns before the player changes. After the playlist is replaced, the
 * saved playback speed is reapplied. The JS callback gets success 500 ms after the skip, and any
 * failure is logged and reported as 2003.
 */
package com.galnevex.businesssdk.webview.bridge

import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.MessageBuilder
import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.player.entity.PlayerExtra
import com.galnevex.businesssdk.player.entity.PlaylistPage
import com.galnevex.businesssdk.player.util.PlayableUtils
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 下一页处理器
 *
 * 处理获取下一页数据的成功回调
 * 如果有数据则加载到播放器并播放第一个音频
 *
 * @property callback 回调
 * @property pageSize 每页大小
 * @property nextPage 下一页页码
 * @property albumId 专辑ID
 * @property audioBridgeModule AudioBridgeModule实例
 */
class NextPageHandler(
    private val callback: JSBridgeCallback,
    private val pageSize: Int,
    private val nextPage: Int,
    private val albumId: String,
    private val audioBridgeModule: AudioBridgeModule,
    private val listenPackageId: String
) : (TrackPage) -> Unit {

    override fun invoke(trackPage: TrackPage) {
        try {
            val tracks = trackPage.tracks
            if (tracks.isNotEmpty()) {
                // invoke returns once the coroutine is launched; exceptions thrown inside it are
                // caught in playFirstOfPage, not by the catch below.
                MainScope().launch {
                    playFirstOfPage(trackPage, tracks)
                }
            } else {
                callback.onError(2003, "下一页没有音频")
            }
        } catch (e: Exception) {
            Logger.e("AudioBridgeModule", "处理下一页数据异常", e)
            // This catch only covers reading the tracks and starting the coroutine.
            BridgeErrorReporter.reportError(e, MessageBuilder.create(""), callback, 2003)
        }
    }

    private suspend fun playFirstOfPage(
        trackPage: TrackPage,
        tracks: List<com.galnevex.businesssdk.network.bean.track.Track>
    ) {
        try {
            // A page without album info becomes an exception, so the outer catch reports 2003
            // before the player is touched.
            val album = trackPage.album ?: throw IllegalArgumentException("专辑信息为空")
            // 转换为播放列表
            val playables = PlayableUtils.getPlaylistFromTracks(album, tracks)
            // 设置 listenPackageId
            if (listenPackageId.isNotEmpty()) {
                // Each playable gets the listen package ID as an extra; an empty ID writes
                // nothing.
                playables.forEach { playable ->
                    playable.putExtraString("listenPackageId", listenPackageId)
                }
            }
            // 计算总页数
            val totalPage = (trackPage.count - 1) / pageSize + 1
            // Total pages round up: count 45 with pageSize 20 gives 44 / 20 + 1 = 3, count 40
            // gives 2, and count 0 gives 1 because -1 / 20 truncates to 0. The range starts and
            // ends at nextPage because only this page is loaded.
            val playlistPage = PlaylistPage(
                trackPage.count,
                totalPage
            ).setStartPageIndex(nextPage)
                .setEndPageIndex(nextPage)
                .setPageId(1, albumId)

            // The last argument is 6 for a paid album and 1 otherwise.
            val extra = PlayerExtra(
                album,
                playlistPage,
                albumId,
                if (album.isPaid)
                    6.toByte()
                else
                    1.toByte()
            )

            audioBridgeModule.playerManager.setPlaylist(playables, extra)
            audioBridgeModule.playerManager.setPlaybackMode(PlaybackMode.NORMAL)
            
            // 应用专辑专属倍速设置
            try {
                // The album rate wins only when useCurrentAlbum is set and the rate is not 1.0.
                // Otherwise the global saved speed is applied if it is not 1.0, and at 1.0 no
                // speed call is made. Errors here are only logged, so the page still plays.
                val speedInfo = audioBridgeModule.getPlaybackSpeedManager().getPlaybackSpeedInfo(albumId)
                if (speedInfo.useCurrentAlbum && speedInfo.rate != 1.0f) {
                    audioBridgeModule.playerManager.setSpeed(speedInfo.rate)
                    audioBridgeModule.notifyPlaybackSpeedChanged(speedInfo.rate)
                    Logger.d("AudioBridgeModule", "加载下一页时已应用专辑专属倍速设置: rate=${speedInfo.rate}")
                } else {
                    // 应用PlayerSetting中保存的倍速设置（全局设置）
                    val savedSpeed = com.galnevex.businesssdk.player.util.PlayerSetting.getInstance(BusinessSDK.getContext()).speed
                    if (savedSpeed != 1.0f) {
                        audioBridgeModule.playerManager.setSpeed(savedSpeed)
                        audioBridgeModule.notifyPlaybackSpeedChanged(savedSpeed)
                        Logger.d("AudioBridgeModule", "加载下一页时已应用PlayerSetting全局倍速设置: rate=$savedSpeed")
                    }
                }
            } catch (e: Exception) {
                Logger.w("AudioBridgeModule", "加载下一页时应用专辑倍速设置失败", e)
            }
            
            // 播放下一页的第一个音频
            audioBridgeModule.playerManager.skipTo(0)
            // Success is sent 500 ms after skipping to index 0 of the new playlist.
            delay(500L)

            callback.onSuccess(mapOf("status" to "success"))
        } catch (e: Exception) {
            Logger.e("AudioBridgeModule","",e)
            BridgeErrorReporter.reportError(e, MessageBuilder.create(""), callback, 2003)
        }
    }
}
