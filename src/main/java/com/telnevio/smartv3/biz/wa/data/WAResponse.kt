package com.telnevio.smartv3.biz.wa.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/**
 * This class is open and not a data class, so it can be subclassed but gets no generated equals or
 * copy.
 */
open class WAResponse(
        var status: String = "",
        var error: String = ""
) : JsonFieldContainer(), Serializable {
    /** The service answered "success" (read as ok by WAManager). */
    val ok: Boolean get() = status == "success"

}
