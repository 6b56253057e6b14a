/*
 * Extends the base conversion for paid tracks: after the base builds the Playable, it overwrites
 * the type from the track's payType and sets the url from the id.
 */
package com.galnevex.businesssdk.player.util

import com.galnevex.businesssdk.network.bean.album.Album
import com.galnevex.businesssdk.network.bean.track.Track
import com.galnevex.businesssdk.player.entity.Playable

/**
 * Track转换为Playable类
 *
 * */
class PayTrackPlayableConverter(
    private val isVipUser: Boolean
) : TrackPlayableConverter() {
    override fun convert(t: Track?): Playable? {
        val convert = super.convert(t)
        // Both null checks run before any use, so the steps below always work on a non-null
        // Playable and Track.
        convert ?: return null
        t ?: return null
        // For example, payType 2 gives 4098, while payType 5 falls through to 4097.
        convert.type = getPlayType(t)

        val id = convert.id
        val playUrl = getPlayUrl(t, id)
        // The url is the Playable's id, so an empty id keeps the url set by the base.
        if (playUrl.isNotEmpty()) {
            convert.url = playUrl
        }
        return convert
    }

    override fun withAlbum(album: Album?): PayTrackPlayableConverter {
        super.withAlbum(album)
        return this
    }

    /**
     * 根据节目付费类型获取播放类型
     *
     * @return payType 为 0 时返回 0，为 1 时返回 4096，为 2 时返回 4098，其余返回 4097
     */
    private fun getPlayType(track: Track): Int {
        return if (track.payType == 0) {
            0
        } else if (track.payType == 1) {
            4096
        } else if (track.payType == 2) {
            4098
        } else {
            4097
        }
    }

    /**
     * 获取播放地址，直接使用节目id
     *
     * @param track 节目
     * @param id    该节目id
     */
    private fun getPlayUrl(
        track: Track,
        id: String
    ): String {
        return id
    }
}
