/*
 * Request body of the Hyky sleep report posted to URL: BodyData names the user and device and
 * wraps one SleepData, whose times are strings and whose sleepStatusArr holds the stage values.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep

/** A night's sleep for the Hyky site: the span (sleepDataType 1) and its stages (2). */
@Keep
object UploadSleepDataHYKY {
    const val URL = "/ac-health-data/thirdPlatform/userDevice/general/dataReport/sleepData"

    data class BodyData(
        var thirdPersonPhone: String = "",
        var deviceType: Int = 592044,
        var deviceId: String = "",
        var honorSn: String = "",
        var sn: String = "",
        var mac: String = "",
        var data: SleepData? = null,
    )

    /**
     * Every field has a default, so the class also gets a no-argument constructor; sleepStatusArr
     * stays null until stages are set.
     */
    data class SleepData(
        var userId: String = "",
        var sleepDataType: Int = 1,
        var sleepStaTime: String = "",
        var sleepStartTime: String = "",
        var sleepEndTime: String = "",
        var sleepEnTime: String = "",
        var createTime: String = "",
        var sleepStatusArr: List<Int>? = null,
    )
}
