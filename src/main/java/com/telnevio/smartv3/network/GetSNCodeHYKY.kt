/*
 * Holds the device-code endpoint path, its mac key name and the reply type for the three codes.
 */
package com.telnevio.smartv3.network

object GetSNCodeHYKY {
    /*设备id码*/
    const val URL = "/kangyang/get/3code"
    const val MAC = "mac"

    data class Response(
        var mac: String = "",
        var cmei: String = "",
        var sn: String = "",
    ) {
        /**
         * True only when mac, cmei and sn are all non-empty; any field the reply leaves out stays
         * empty and fails the check.
         */
        fun deviceInfoExists(): Boolean {
            return mac.isNotEmpty() && cmei.isNotEmpty() && sn.isNotEmpty()
        }
    }
}
