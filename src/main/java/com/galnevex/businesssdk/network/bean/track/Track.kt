/*
 * Track shapes read from the platform: a track, a page of an album's tracks, and a play URL with
 * its size and length.
 */
package com.galnevex.businesssdk.network.bean.track

import com.galnevex.businesssdk.network.bean.album.Album
import com.google.gson.annotations.SerializedName

/**
 * payType defaults to 0 here, while Album's payType is nullable.
 */
data class Track(
    @SerializedName("id") val dataId: Long = 0,
    val title: String? = null,
    /** seconds */
    val duration: Int = 0,
    @SerializedName("play_size") val playSize: Long = 0,
    val img: String? = null,
    @SerializedName("play_count") val playCount: Long = 0,
    @SerializedName("album_id") val albumId: Long = 0,
    @SerializedName("pay_type") val payType: Int = 0,
    @SerializedName("is_authorized") val isAuthorized: Boolean = false
) {
    /**
     * Alias of dataId, which holds the JSON id.
     */
    val trackId: Long get() = dataId
}

/** One page of an album's tracks. */
data class TrackPage(
    val album: Album? = null,
    val tracks: MutableList<Track> = mutableListOf(),
    @SerializedName("total_count") val count: Int = 0,
    @SerializedName("total_page") val totalPage: Int = 0,
    @SerializedName("current_page") val currentPage: Int = 1
)

/**
 * One entry of queryPlayUrls' list; playUrlType gives the kind of URL as text.
 */
data class PlayUrlInfo(
    @SerializedName("play_url") val playUrl: String = "",
    @SerializedName("play_url_type") val playUrlType: String = "",
    @SerializedName("file_size") val fileSize: Long = 0,
    /** seconds */
    val duration: Int = 0
)
