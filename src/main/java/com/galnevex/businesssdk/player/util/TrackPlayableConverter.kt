/*
 * Builds a Playable from a Track, filling gaps from an Album set beforehand through withAlbum. The
 * album stays in the field for later conversions until it is replaced.
 */
package com.galnevex.businesssdk.player.util

import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.utils.Converter

/**
 * Track转换为Playable类
 *
 * */
open class TrackPlayableConverter : Converter<Track, Playable> {
    var album: Album? = null
    override fun convert(t: Track?): Playable? {
        t ?: return null
        val playable = Playable()
        playable.id = t.dataId.toString()
        playable.title = t.title ?: ""
        playable.duration = t.duration
        playable.size = t.playSize.toInt()
        // Artist comes only from the album's announcer and is empty without an album.
        val artist = album?.announcer?.nickname ?: ""
        playable.artist = artist
        // The url starts as the id, and subclasses may replace it.
        playable.url = playable.id
        playable.putExtraInt(
            "key_select_recommend_tab_id",
            0
        )
        val trackTitle = t.title ?: ""
        playable.putExtraString(
            "key_select_recommend_tab_name",
            trackTitle
        )
        // The track image is used first, then the album image, then an empty string.
        val imageUrl = t.img ?: album?.img ?: ""
        playable.imgUrl = imageUrl
        playable.playCount = t.playCount
        val albumImgUrl = album?.img ?: ""
        var albumTitle = ""
        album?.let {
            albumTitle = it.title ?: ""
        }
        playable.albumImgUrl = albumImgUrl
        playable.albumTitle = albumTitle
        // When an album is set, its id takes precedence over the track's own albumId.
        playable.albumId = (album?.albumId ?: t.albumId).toString()
        playable.payType = t.payType
        return playable
    }

    /**
     * Returns this converter so that setting the album and converting can be chained.
     */
    open fun withAlbum(album: Album?): TrackPlayableConverter {
        this.album = album
        return this
    }
}
