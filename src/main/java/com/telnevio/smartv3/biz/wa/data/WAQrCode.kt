/*
 * Carries a QR code reply as six strings that all default to empty; unlike WAToken and WAResponse,
 * it defines no ok flag.
 */
package com.telnevio.smartv3.biz.wa.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WAQrCode(
        var status: String = "",
        var qrcode: String = "",
        var version: String = "",
        var full: String = "",
        var response: String = "",
        var message: String = ""
) : JsonFieldContainer(), Serializable {

}
