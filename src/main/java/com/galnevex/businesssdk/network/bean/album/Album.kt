/*
 * An album as read from the platform, with its announcer and price info; whether it is free or VIP
 * is decided by PayUtils from the three purchase flags.
 */
package com.galnevex.businesssdk.network.bean.album

import com.galnevex.businesssdk.utils.PayUtils
import com.google.gson.annotations.SerializedName

data class Album(
    @SerializedName("id") val albumId: Long = 0,
    val title: String? = null,
    val img: String? = null,
    val announcer: Announcer? = null,
    @SerializedName("is_paid") val isPaid: Boolean = false,
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("already_bought") val alreadyBought: Boolean = false,
    /** null for content without copyright */
    @SerializedName("pay_type") val payType: Int? = null,
    @SerializedName("track_count") val trackCount: Int = 0,
    @SerializedName("pay_info") val payInfo: BatchPriceTypeInfo? = null
) {
    /**
     * Both checks pass isPaid, isVip and alreadyBought in that order; payType and payInfo are not
     * consulted.
     */
    fun isFreeAlbum(): Boolean = PayUtils.isFreeAlbum(isPaid, isVip, alreadyBought)

    fun isVipAlbum(): Boolean = PayUtils.isVipAlbum(isPaid, isVip, alreadyBought)
}

data class Announcer(
    val id: Long = 0,
    val nickname: String? = null
)

/**
 * The batch variant; priceTypeInfos defaults to an empty list when the key is absent.
 */
data class BatchAlbumInfo(
    val id: Long = 0,
    val title: String? = null,
    @SerializedName("price_type_infos") val priceTypeInfos: List<BatchPriceTypeInfo> = emptyList()
)
