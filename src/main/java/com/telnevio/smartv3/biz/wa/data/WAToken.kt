/*
 * Carries a session and token reply as strings that default to empty; because ok compares status
 * exactly, "Success" or an empty status counts as not ok.
 */
package com.telnevio.smartv3.biz.wa.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WAToken(
        var status: String = "",
        var session: String = "",
        var token: String = "",
        var full: String = "",
        var response: String = "",
        var message: String = ""
) : JsonFieldContainer(), Serializable {
    /** The service answered "success" (read as ok by WAManager). */
    val ok: Boolean get() = status == "success"

}
