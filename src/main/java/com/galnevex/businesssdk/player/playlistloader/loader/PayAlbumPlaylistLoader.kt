/*
 * Loads one page of 20 tracks from a paid album, converts them with a converter given the user's
 * VIP flag, and delivers the list through the base loader's callbacks. The flag is read once,
 * before the request, so it holds for the whole page.
 */
package com.galnevex.businesssdk.player.playlistloader.loader

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.repository.TrackRepository
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.exception.PlaylistLoadMoreEndException
import com.galnevex.businesssdk.player.playlistloader.BasePlaylistLoader
import com.galnevex.businesssdk.player.util.PayTrackPagePlayableConverter
import com.galnevex.businesssdk.player.util.RxHelper

class PayAlbumPlaylistLoader : BasePlaylistLoader() {

    override fun loadData(pageIndex: Int, isHead: Boolean) {
        val albumId = playlistPage.playlistValue
        val isVipUser = UserManager.getInstance().isVipUser
        val uid = UserManager.getInstance().uid.takeIf { it.isNotEmpty() } ?: "0"

        // A non-numeric album id is sent as 0, and a blank uid as "0".
        TrackRepository.queryTracks(
            albumId = albumId.toLongOrNull() ?: 0, page = pageIndex, pageSize = 20, uid = uid.toLong(), trackId = 0L)
            .map {
                // Throwing inside map sends the end-of-list exception to callLoadFailure.
                if (it.tracks.isNullOrEmpty()) {
                    throw PlaylistLoadMoreEndException()
                }

                (PayTrackPagePlayableConverter(isVipUser).convert(it)?: arrayListOf<Playable>())
                    .also { playlistLoaderProxy.convert(it) }
            }
            .compose(RxHelper.threadScheduler<List<Playable>>())
            .subscribe({
                callLoadSuccess(it, pageIndex, isHead)
            }, {
                callLoadFailure(it)
            })
    }
}
