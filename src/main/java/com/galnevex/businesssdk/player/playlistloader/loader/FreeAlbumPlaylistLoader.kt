/*
 * Fetches one page of an album's tracks, converts it to Playable items and reports the list or the
 * error through the base loader's callbacks. An empty page throws PlaylistLoadMoreEndException,
 * which reaches callLoadFailure like any other error. For playlist type 1, tracks with a play size
 * of 0 are refetched before conversion.
 */
package com.galnevex.businesssdk.player.playlistloader.loader

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.exception.PlaylistLoadMoreEndException
import com.galnevex.businesssdk.player.playlistloader.BasePlaylistLoader
import com.galnevex.businesssdk.player.util.RxHelper
import com.galnevex.businesssdk.player.util.TrackPagePlayableConverter

import io.reactivex.rxjava3.core.Single

class FreeAlbumPlaylistLoader : BasePlaylistLoader() {

    override fun loadData(pageIndex: Int, isHead: Boolean) {
        val albumId = playlistPage.playlistValue
        // A blank uid becomes "0"; a non-numeric uid makes toLong throw here, before the request
        // is built and outside the error callback.
        val uid = UserManager.getInstance().uid.takeIf { it.isNotEmpty() } ?: "0"
        TrackRepository.queryTracks(albumId = albumId.toLongOrNull()
            ?: 0, page = pageIndex, uid = uid.toLong(), trackId = 0L)
            .flatMap {
                if (it.tracks.isNullOrEmpty()) {
                    throw PlaylistLoadMoreEndException()
                } else if (!UserManager.getInstance().isLogin) {
                    Single.just(it)
                } else {
                    Single.just(it)
                }
            }
            .flatMap { trackPage ->
                // tracks without a play size are looked up again by their position
                val pairedList = trackPage.tracks.withIndex()
                    .filter { it.value.playSize == 0L }
                    .map { it.index to it.value }
                // The refetch runs only when some track has playSize 0 and playlistType is 1; zero
                // play sizes at indexes 0 and 3 give the pairs (0, t0) and (3, t3).
                if (pairedList.isNotEmpty() && playlistPage.playlistType == 1) {
                    TrackRepository.getTracksByIdsWithPairsTrackPage(pairedList, trackPage)
                } else {
                    Single.just(trackPage)
                }
            }
            .map { TrackPagePlayableConverter().convert(it)?: arrayListOf<Playable>() }
            .map { it.also { playlistLoaderProxy.convert(it) } }
            .compose(RxHelper.threadScheduler<List<Playable>>())
            .subscribe({
                callLoadSuccess(it, pageIndex, isHead)
            }, {
                callLoadFailure(it)
            })
    }
}
