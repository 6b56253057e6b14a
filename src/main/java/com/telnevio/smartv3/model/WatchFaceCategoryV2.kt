package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * One watch face of the server's store list (v2): preview and file URLs, its price (amount in the
 * local currency, dollar in US dollars), whether it was paid, is free for a time or is for members
 * ("1").
 */
data class WatchFaceCategoryV2(
    var id: Int = 0,
    var name: String = "",
    var previewUrl: String = "",
    var binUrl: String = "",
    var memberAttr: String = "0",
    var amount: Float = 0f,
    var dollar: Float = 0f,
    var payStatus: String = "",
    var limitFreeFlag: Boolean = false,
) : JsonFieldContainer(), Serializable
