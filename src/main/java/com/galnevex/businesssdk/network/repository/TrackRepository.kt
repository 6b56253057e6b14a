/*
 * Fetches track lists, play URLs and album permission results as RxJava Singles over TrackApi.
 * Most methods map the response body inside the Single and throw a RuntimeException on a failed
 * status or empty data, so callers receive an error signal. verifyAlbumPermission instead turns
 * every failure into an error AuthResult. queryPlayUrl narrows the returned URL list to one entry
 * through selectBestPlayUrl.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.TrackApi
import com.galnevex.businesssdk.network.bean.track.PlayUrlInfo
import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.service.AuthResult
import com.galnevex.businesssdk.utils.Logger

import io.reactivex.rxjava3.core.Single

/**
 * 声音数据仓库
 * 处理声音相关的数据操作和业务逻辑
 */
object TrackRepository : Repository<TrackApi> {

    private const val TAG = "TrackRepository"

    override val api: TrackApi get() = RetrofitManager.instance(TrackApi::class.java)

    /**
     * 根据声音ID查询声音信息，并替换到 trackPage 中对应位置
     *
     * @param pairs (在 trackPage 中的位置, 声音) 列表
     * @param trackPage 需要更新的声音分页
     * @return 更新后的 trackPage
     */
    fun getTracksByIdsWithPairsTrackPage(pairs: List<Pair<Int, Track>>, trackPage: TrackPage): Single<TrackPage> {
        // Ids are joined with commas in the order of pairs, so dataIds 5 and 9 give "5,9".
        val ids = pairs.joinToString(",") { it.second.dataId.toString() }
        return api.getTracksByIds(ids)
            .map { response ->
                val tracks = response.tracks
                if (tracks.isNullOrEmpty()) {
                    throw RuntimeException("tracks is empty")
                }

                val temp = pairs.toMutableList()

                // Each fetched track replaces every pair with the same dataId and keeps that
                // pair's position. Pairs with no match keep their original track.
                for(i in response.tracks.indices) {
                    for((index, t) in temp.withIndex()) {
                        if (response.tracks[i].dataId == t.second.dataId) {
                            temp[index] = Pair(t.first, response.tracks[i])
                        }
                    }
                }

                for ((index, track) in temp) {
                    // Writes into the given trackPage in place, so tracks must be non-null and
                    // each position must be a valid index. The same object is returned.
                    trackPage.tracks!![index] = track
                }

                return@map trackPage
            }
    }

    /**
     * 选择最佳播放URL
     * 策略：优先选择M4A_64格式，如果没有则选择文件大小最大的
     */
    private fun selectBestPlayUrl(playUrls: List<PlayUrlInfo>): PlayUrlInfo {

        // playUrls must be non-empty, because first() throws otherwise. queryPlayUrl checks this
        // before calling.
        var bestPlayUrl: PlayUrlInfo = playUrls.first()

        // Keeps the largest fileSize seen so far but stops at the first M4A_64 entry. For [100
        // MP3, 300 AAC, 200 M4A_64] the result is the 200 M4A_64 entry. With no M4A_64 entry, the
        // 300 entry wins.
        for (playUrl in playUrls) {
            if (bestPlayUrl.fileSize < playUrl.fileSize){
                bestPlayUrl = playUrl
            }
            if (playUrl.playUrlType == "M4A_64") {
                bestPlayUrl = playUrl
                break
            }
        }

        Logger.d(TAG, "选择的播放URL类型: ${bestPlayUrl.playUrlType}, 文件大小: ${bestPlayUrl.fileSize}")
        return bestPlayUrl
    }

    fun queryPlayUrl(token: String?, trackId: String): Single<PlayUrlInfo> {
        Logger.d(TAG, "查询播放URL: trackId=$trackId")
        return api.queryPlayUrls(token=token?:"",trackId = trackId).map {
            // Codes 0, 1 and 1000 are all treated as success. Any other code fails the Single with
            // the server message.
            if (it.code != 0 && it.code != 1 && it.code != 1000) {
                Logger.e(TAG, "获取播放URL失败: code=${it.code}, msg=${it.msg}")
                throw RuntimeException("获取播放URL失败: ${it.msg}")
            }

            val playUrls = it.data ?: throw RuntimeException("play url info is empty")
            if (playUrls.isEmpty()) {
                throw RuntimeException("play url list is empty")
            }
            // 选择最佳播放URL：优先M4A_64格式
            selectBestPlayUrl(playUrls)
        }

    }


    fun queryTracks(
        albumId: Long,
        sort: String = "asc",
        page: Int,
        pageSize: Int = 20,
        uid:Long?,
        trackId:Long? = 0
    ): Single<TrackPage> {
        // trackId defaults to 0 and uid may be null. Both are passed to the API as given. A failed
        // status or null data fails the Single.
        return api.queryTracks(albumId, trackId, sort, page, pageSize, uid).map {
            if (!it.isSuccess) {
                throw RuntimeException("query tracks failed: ${it.msg}")
            }

            val album = it.data ?: throw RuntimeException("track page is empty")

            return@map album
        }
    }

    fun queryTracksByTrackId(
        trackId: String,
        page: Int,
        pageSize: Int,
        sort: String?=null,
        order: String?=null
    ): Single<TrackPage> {
        // sort and order default to null and are passed through unchanged.
        return api.queryTracksByTrackId(trackId, page, pageSize, sort, order).map {
            if (!it.isSuccess) {
                throw RuntimeException("query tracks by track id failed: ${it.msg}")
            }
            val track = it.data ?: throw RuntimeException("track page is empty")
            return@map track
        }
    }

    /**
     * 验证专辑权限
     *
     * @param albumId 专辑ID
     * @return 权限验证结果
     */
    fun verifyAlbumPermission(albumId: Long): Single<AuthResult> {
        Logger.d(TAG, "验证专辑权限: albumId=$albumId")

        // The album id is sent as a string. Errors from the request or from albumPermissionMapper
        // become AuthResult.error, so this Single does not fail.
        return api.getAlbumsByIds(albumId.toString())
            .map { albumPermissionMapper( albumId,it) }
            .onErrorReturn { throwable ->
                Logger.e(TAG, "验证专辑权限失败: albumId=$albumId", throwable)
                AuthResult.error(albumId, "验证失败: ${throwable.message}")
            }
    }

}
