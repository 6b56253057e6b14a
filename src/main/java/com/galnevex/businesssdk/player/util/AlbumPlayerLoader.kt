/*
 * Loads the first page of an album's tracks, installs them as the player's playlist and jumps to
 * the start track. playAlbumInfo turns the track id into a Long and calls queryAlbumTracks. That
 * method fetches the page through TrackRepository and passes it to processPlaylist, which decides
 * whether FxPlayerManager gets a new playlist and returns a start index or an error code.
 * playAlbumInfo's subscriber then calls skipTo and onComplete. Empty playlists are reported to
 * AlbumPlayerErrorCallbackManager from processPlaylist, while request failures are reported from
 * playAlbumInfo's error handler.
 */
package com.galnevex.businesssdk.player.util

import android.annotation.SuppressLint
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.album.AlbumDetailData
import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.player.entity.PlayerExtra
import com.galnevex.businesssdk.player.entity.PlaylistPage
import com.galnevex.businesssdk.utils.Logger
import io.reactivex.rxjava3.core.Single

/**
 * 专辑播放器加载工具类
 * 负责加载专辑分集、创建播放上下文等
 */
object AlbumPlayerLoader {


    /**
     * 播放专辑分集信息（不带结果回调）
     * @param albumId 专辑ID
     * @param preTrackId 初始播放的分集ID
     * @param listenPackageId 权限包ID
     */
    fun playAlbumInfo(
        albumId: String,
        preTrackId:String?,
        listenPackageId:String = ""
    ) {
        // With a null onComplete, results reach the caller only through the logs and
        // AlbumPlayerErrorCallbackManager.
        playAlbumInfo(albumId, preTrackId, listenPackageId, null)
    }

    /**
     * 播放专辑分集信息
     * @param albumId 专辑ID
     * @param preTrackId 初始播放的分集ID
     * @param listenPackageId 权限包ID
     * @param onComplete 加载结果回调，返回是否成功播放、错误信息和错误码
     */
    @SuppressLint("CheckResult")
    fun playAlbumInfo(
        albumId: String,
        preTrackId:String?,
        listenPackageId:String = "",
        onComplete: ((success: Boolean, errorMsg: String?, errorCode: Int?) -> Unit)?
    ) {
        // A null or empty id becomes 0L, which processPlaylist reads as start at index 0 with no
        // forced replacement. A non-numeric id makes toLong throw here, before any request is
        // made.
        val trackId = if (preTrackId.isNullOrEmpty()) {
            0L
        } else {
            preTrackId.toLong()
        }
        // 加载分页数据（按需要加载，这里默认加载第一页，处理不在加载里，进行播放后在进行分页加载）
        queryAlbumTracks(albumId, trackId, 1, 20, uid = UserManager.instance.uid,listenPackageId=listenPackageId)
            .compose(RxHelper.threadScheduler())
            .subscribe({ (albumData, index, errorCode) ->
                if (index >= 0) {
                    // 处理播放列表并跳转
                    Logger.d("playAlbumInfo play index =" + index)
                    // The index points into the list that processPlaylist has just installed or
                    // kept, so the skip happens only after the Single succeeds.
                    FxPlayerManager.get().skipTo(index)
                    onComplete?.invoke(true, null, null)
                } else {
                    // 处理失败了，无法播放
                    Logger.w("playAlbumInfo 播放列表处理出现问题，无法播放, errorCode=$errorCode")
                    val errorMsg = if (errorCode == 2501) {
                        "该专辑为非版权内容，暂时无法播放"
                    } else {
                        "专辑中没有可播放的音频"
                    }
                    onComplete?.invoke(false, errorMsg, errorCode)
                }
            }, { throwable ->
                Logger.e("playAlbumInfo ${throwable.stackTraceToString()}")
                // Any error in the chain lands here, whether from the request, the missing-album
                // IllegalArgumentException or processPlaylist itself. Each one is reported with
                // code 2007 to both onComplete and the listeners.
                val errorMsg = "加载播放列表失败: ${throwable.message ?: "未知错误"}"
                val errorCode = 2007
                onComplete?.invoke(false, errorMsg, errorCode)
                // 同时通知回调接口
                AlbumPlayerErrorCallbackManager.notifyPlaylistError(
                    albumId,
                    errorMsg,
                    errorCode,
                    throwable
                )
            })

    }

    /**
     * 查询专辑分集列表
     * @param albumId 专辑ID
     * @param recordId 可选的专辑下的分集ID
     * @param pageNum 请求页
     * @param pageSize 每页数量
     */
    @SuppressLint("CheckResult")
    private fun queryAlbumTracks(
        albumId: String,
        recordId: Long? = 0L,
        pageNum: Int = 1,
        pageSize: Int = 20,
        uid: String,
        listenPackageId: String = "",
    ): Single<Triple<AlbumDetailData, Int, Int?>> {
        // 查询专辑分集
        return TrackRepository.queryTracks(
            albumId = albumId.toLongOrNull() ?: 0L,
            page = pageNum,
            pageSize = pageSize,
            uid = uid.toLongOrNull(),
            trackId = recordId,
        )
            .flatMap { result ->
                val album = result.album ?: throw IllegalArgumentException("album is empty")
                // A response without an album ends the Single with IllegalArgumentException, which
                // leads to playAlbumInfo's error handler.
                Single.just(AlbumDetailData(album, album.alreadyBought) to result)
            }.map { (data, page) ->
                val (index, errorCode) = processPlaylist(data, page, recordId, listenPackageId)
                // processPlaylist runs inside map, so the player's playlist has already changed by
                // the time the subscriber receives the index.
                Triple(data, index, errorCode)
            }
    }

    /**
     * 处理播放列表，建立播放上下文
     * 返回：Pair<初始播放索引, 错误码> - 初始播放索引：>=0 表示播放列表有效，-1 表示播放列表为空或无效
     *       错误码：非空表示有错误，空值表示成功
     */
    private fun processPlaylist(
        data: AlbumDetailData,
        page: TrackPage,
        preTrackId: Long? = 0L,
        listenPackageId:String = ""
    ): Pair<Int, Int?> {
        Logger.d("processPlaylist track size =${page.tracks?.size}")
        val album = data.album
        val totalCount = page.count
        val totalPage = page.totalPage
        val currentPage = page.currentPage
        val manager = FxPlayerManager.get()
        val albumId = album.albumId.toString()
        
        // 付费专辑与免费专辑使用不同的类型标识
        val payType = if (album.isPaid) 2 else 1
        // The paid flag chooses both the page-id type and the category byte. Because payType is
        // also part of the album tag compared below, the same album id with a different paid flag
        // counts as a different playlist.
        val categoryId = if (album.isPaid) 6 else 1
        
        // 调试日志：打印分页信息
        Logger.d(
            "AlbumPlayerLoader",
            "分页信息: totalCount=$totalCount, totalPage=$totalPage, currentPage=$currentPage"
        )

        // 验证播放列表是否有效（需要同时检查 count 和 tracks 列表）
        val tracks = page.tracks
        
        // Both a non-zero count and a non-empty list are required. For example, a count of 10 with
        // a null or empty list still takes the error branch.
        if (totalCount != 0 && tracks != null && tracks.isNotEmpty()) {
            // 播放列表有效
            
            // 当前只加载了第一页数据，所以设置起始和结束页都为 currentPage
            // 设置分页信息，用于后续分页加载更多数据
            val playlistPage = PlaylistPage(
                /* totalCount = */ totalCount,
                /* totalPage = */ totalPage
            ).setStartPageIndex(currentPage)
                .setEndPageIndex(currentPage)
                .setPageId(payType, albumId)
            
            // With totalPage 5 and currentPage 1 this logs true. Start and end page are both
            // currentPage because only this page has been loaded.
            Logger.d("AlbumPlayerLoader", "设置完毕: 是否有下一页=${totalPage > currentPage}, playlistPage=$playlistPage")
            
            val playerExtra = PlayerExtra(album, playlistPage, albumId, categoryId.toByte())
            
            // 将 trackList 转换成 playableList
            val playableList = PlayableUtils.getPlaylistFromTracks(album, tracks)
            
            // 将 listenPackageId 添加到每个 Playable 的 extraString 中，确保播放时传递
            if (listenPackageId.isNotEmpty()) {
                // Each playable gets the package id under the key listenPackageId; an empty id
                // leaves the playables unchanged.
                playableList.forEach { playable ->
                    playable.putExtraString("listenPackageId", listenPackageId)
                }
            }

            // 判断是否需要更新播放列表
            // 如果外部有穿透分集ID，那么需要判断是否相同音频,不相同则需要更新
            // 查找初始播放索引
            val index = if (preTrackId == 0L) {
                 // When a track was requested, its position is looked up only among this page's
                 // tracks.
                 0
            } else {
                // 如果外部有分集ID，尝试从 trackList 中找到对应的索引
                TrackUtils.getPositionByTrackId(tracks, preTrackId!!)
            }
            // 是否要替换播放列表
            val shouldForceUpdate = preTrackId != 0L

            // 获取当前播放器的专辑标识和新专辑的标识
            val currentAlbumTag = manager.currentAlbumTag
            // Same album id and paid flag as the current playlist give an equal tag, so without a
            // requested track the else branch decides what happens.
            val newAlbumTag = PlayerExtra.getTag(albumId, payType.toByte())

            // 需要强制更新或专辑标识不同时，重新加载播放列表
            if (shouldForceUpdate || newAlbumTag != currentAlbumTag) {
                // 更新播放列表。（如果切换了播放列表引起，则重新播放）
                Logger.d(
                    "AlbumPlayerLoader",
                    "更新播放列表: shouldForceUpdate=$shouldForceUpdate, newAlbumTag=$newAlbumTag, currentAlbumTag=$currentAlbumTag"
                )
                manager.setPlaylist(playableList, playerExtra)     // 加载播放列表
                // 设置 PlaybackMode 为 NORMAL，确保自动播放和切换功能正常
                try {
                    // The mode is set after setPlaylist. If setting it fails, the failure is only
                    // logged and the returned index is unchanged.
                    manager.playbackMode = PlaybackMode.NORMAL
                    Logger.d("AlbumPlayerLoader", "播放列表已加载，PlaybackMode设为NORMAL")
                } catch (e: Exception) {
                    Logger.w("AlbumPlayerLoader", "设置PlaybackMode失败", e)
                }
            } else {
                // 专辑标识相同：当前位置不为0时刷新播放列表
                if (manager.currentPosition != 0) {
                    // Example with the same album and no requested track: at position 3 the list
                    // is reinstalled and playAlbumInfo then skips to 0. At position 0 the existing
                    // list is kept and skipTo(0) acts on it.
                    manager.setPlaylist(playableList, playerExtra)
                    try {
                        manager.playbackMode = PlaybackMode.NORMAL
                        Logger.d("AlbumPlayerLoader", "播放列表已更新，PlaybackMode设为NORMAL")
                    } catch (e: Exception) {
                        Logger.w("AlbumPlayerLoader", "设置PlaybackMode失败", e)
                    }
                }
            }
            // The error code is null on this branch; playAlbumInfo treats any index >= 0 as
            // success.
            return Pair(index, null)
        } else {
            // 播放列表为空或无效，检查是否为非版权内容
            val errorMsg: String
            val errorCode: Int
            
            // 检查是否为非版权内容：payType 为 null
            val isNonCopyrightContent = data.album.payType == null
            
            // This reads the album's own payType field, not the local payType computed above. A
            // null there selects 2501, and anything else selects 2019.
            if (isNonCopyrightContent) {
                errorMsg = "该专辑为非版权内容，暂时无法播放"
                errorCode = 2501
                Logger.d(
                    "AlbumPlayerLoader",
                    "检测到非版权内容: albumId=$albumId, title=${album.title}, trackCount=${album.trackCount}"
                )
            } else {
                // 其他情况
                errorMsg = "专辑中没有可播放的音频"
                errorCode = 2019
                Logger.d("AlbumPlayerLoader", "播放列表为空: albumId=$albumId")
            }
            
            // 通知回调接口：播放列表为空
            AlbumPlayerErrorCallbackManager.notifyPlaylistEmpty(albumId, errorMsg, errorCode)
            // -1 tells playAlbumInfo to report failure. The listeners have just been notified, so
            // the caller only invokes onComplete.
            return Pair(-1, errorCode)
        }
    }


}
