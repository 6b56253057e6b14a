/*
 * Gson maps one charge type's pricing here, with prices kept as strings; the snake_case and
 * camelCase promotion keys fill two separate flags.
 */
package com.galnevex.businesssdk.network.bean.album

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a missing key leaves zero, "0", empty or false.
 */
data class BatchPriceTypeInfo(

    /**
     * 收费类型
     */
    @SerializedName("price_type")
    val priceType: Int = 0,

    /**
     * 原价
     */
    @SerializedName("price")
    val price: String = "0",

    /**
     * 现价
     */
    @SerializedName("discounted_price")
    val discountedPrice: String = "0",

    /**
     * 单位
     */
    @SerializedName("price_unit")
    val priceUnit: String = "",

    /**
     * 是否促销
     */
    @SerializedName("is_promote")
    val isPromote: Boolean = false,

    /**
     * 兼容字段
     */
    @SerializedName("isPromote")
    val isPromoteCompat: Boolean = false

)
