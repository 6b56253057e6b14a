package com.telnevio.smartv3.biz.wa.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/**
 * response defaults to null. WAUserInfo must also be Serializable, or serializing a filled profile
 * throws.
 */
data class WAProfile(
        var status: String = "",
        var response: WAUserInfo? = null,
        var mapper: String = ""
) : JsonFieldContainer(), Serializable {
    /** The service answered "success" (read as ok by WAManager). */
    val ok: Boolean get() = status == "success"

}
