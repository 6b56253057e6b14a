/*
 * Describes a bind-state request: a relative endpoint path and a mutable body identifying one
 * device by several identifiers, tied to a user's phone number.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep

@Keep
object BindDeviceHYKY {
    const val URL = "/ac-health-data/thirdPlatform/userDevice/general/bindState"

    data class BodyData(
       var phone: String = "",// 用户手机号
       var deviceType: Int = 592044,// 设备类型
       var deviceId: String = "",// 设备ID
       var cmei: String = "",// CMEI
       var sn: String = "",// SN
       var mac: String = "",// MAC
       var operateType: Int = 1
    )
}
