/*
 * Starts purchases of tracks, albums or VIP through one h5Pay call, and the three functions differ
 * only in item type, item id and the tag placed in the result. Each call sends the XM token from
 * UserManager plus the caller's access token, then maps the reply. A url equal to a fixed error
 * address, compared ignoring case, becomes an error. Any other reply becomes a PayRequest carrying
 * the url, params, a confirm tag and ids.
 */
package com.galnevex.businesssdk.network.repository

import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.RetrofitManager
import com.galnevex.businesssdk.network.api.PayApi
import com.galnevex.businesssdk.network.bean.PayRequest

import io.reactivex.rxjava3.core.Single

/**
 * 计费数据仓库.
 */

object PayRepository : Repository<PayApi> {
    override val api
        get() = RetrofitManager.instance(PayApi::class.java)

    /**
     * Values sent as distributeItemType to tell the server which kind of item is bought: track 1,
     * album 2, VIP 3.
     */
    private const val DISTRIBUTE_ITEM_TYPE_TRACK = 1  //计费类型：track
    private const val DISTRIBUTE_ITEM_TYPE_VIP = 3    //计费类型：vip
    private const val DISTRIBUTE_ITEM_TYPE_ALBUM = 2  //计费类型：album
    /**
     * 付费声音.
     */
    fun payTracks(
        accessToken: String,
        refreshToken: String,
        uid: String,
        trackIds: String,
        albumId: String,
        clientExtraInfo: String
    ): Single<PayRequest> {
        // The XM token falls back to an empty string when absent. The remaining values are passed
        // by name.
        return api.h5Pay(
            UserManager.getXMToken()?:"", accessToken = accessToken,
            distributeItemType = DISTRIBUTE_ITEM_TYPE_TRACK, distributeItemId = trackIds,
            clientExtraInfo = clientExtraInfo
        ).map {
            if (it.url.equals("http://error.audio-platform.example/platform", ignoreCase = true)) {
                // Throwing inside map turns the Single into an error, so subscribers get this
                // exception in onError instead of a PayRequest.
                throw IllegalArgumentException("pay tracks access failure")
            } else {
                PayRequest(it.url, it.params, "confirmPayTrack_", trackIds, albumId)
            }
        }
    }

    /**
     * 付费专辑.
     */
    fun payAlbum(
        accessToken: String,
        refreshToken: String,
        uid: String,
        albumId: String,
        clientExtraInfo: String
    ): Single<PayRequest> {
        return api.h5Pay(
            UserManager.getXMToken()?:"", accessToken = accessToken,
            distributeItemType = DISTRIBUTE_ITEM_TYPE_ALBUM, distributeItemId = albumId,
            clientExtraInfo = clientExtraInfo
        ).map {
            if (it.url.equals("http://error.audio-platform.example/platform", ignoreCase = true)) {
                throw IllegalArgumentException("pay album access failure")
            } else {
                // The album id fills both id slots. For example, album 5 yields PayRequest(url,
                // params, confirmPayAlbum_, 5, 5).
                PayRequest(it.url, it.params, "confirmPayAlbum_", albumId, albumId)
            }
        }
    }


    /**
     * 付费VIP.
     */
    fun payVip(
        accessToken: String,
        refreshToken: String,
        uid: String,
        skuId: String,
        clientExtraInfo: String
    ): Single<PayRequest> {
        return api.h5Pay(
            UserManager.getXMToken()?:"", accessToken = accessToken,
            distributeItemType = DISTRIBUTE_ITEM_TYPE_VIP, distributeItemId = skuId,
            clientExtraInfo = clientExtraInfo
        ).map {
            if (it.url.equals("http://error.audio-platform.example/platform", ignoreCase = true)) {
                throw IllegalArgumentException("pay vip access failure")
            } else {
                PayRequest(it.url, it.params, "confirmPayVIP_", skuId, "")
            }
        }
    }
}
