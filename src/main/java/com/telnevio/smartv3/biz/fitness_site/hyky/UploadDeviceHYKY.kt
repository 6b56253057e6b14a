/*
 * Pairs a relative report path with a device body whose fields all have defaults, so a caller can
 * fill only the ones it knows.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep

@Keep
object UploadDeviceHYKY {
    const val URL = "/ac-health-data/thirdPlatform/userDevice/general/dataReport/deviceSn"

    data class BodyData(
        /**
         * (默认)592044
         */
        var deviceType: Int = 592044,
        var deviceId: String = "",
        var cmei: String = "",
        var sn: String = "",
        /**
         * MAC  如：“00:11:22:33:44:55”
         */
        var mac: String = "",
    )
}
