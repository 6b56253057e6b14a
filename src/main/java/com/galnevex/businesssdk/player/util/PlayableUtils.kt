package com.galnevex.businesssdk.player.util

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.network.bean.track.TrackPage
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.utils.Converter
import com.galnevex.businesssdk.utils.ConverterManager

object PlayableUtils {
    /** The play list of an album's tracks; a paid album's tracks carry their pay type. */
    @JvmStatic
    fun getPlaylistFromTracks(album: Album?, tracks: List<Track>?): MutableList<Playable> {
        val converter = if (album?.isPaid == true) {
            PayTrackPlayableConverter(UserManager.getInstance().isVipUser()).withAlbum(album)
        } else {
            TrackPlayableConverter().withAlbum(album)
        }
        return ConverterManager.parseToList(converter, tracks)
    }
}

object TrackUtils {
    /** The index of the track with [trackId] in [tracks], or 0 when it is not there. */
    @JvmStatic
    fun getPositionByTrackId(tracks: List<Track>, trackId: Long): Int =
        tracks.indexOfFirst { it.dataId == trackId }.coerceAtLeast(0)
}

/** A page of tracks to play list items, with the page's album. */
open class TrackPagePlayableConverter : Converter<TrackPage, List<Playable>> {
    override fun convert(page: TrackPage?): List<Playable>? =
        page?.let { PlayableUtils.getPlaylistFromTracks(it.album, it.tracks) }
}

class PayTrackPagePlayableConverter(private val isVipUser: Boolean) : TrackPagePlayableConverter() {
    override fun convert(page: TrackPage?): List<Playable>? =
        page?.let { ConverterManager.parseToList(PayTrackPlayableConverter(isVipUser).withAlbum(it.album), it.tracks) }
}
