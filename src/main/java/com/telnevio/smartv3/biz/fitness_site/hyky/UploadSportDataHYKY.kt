package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep

/** A workout for the Hyky site: its overview, then its heart-rate, track, step-rate and pace series. */
@Keep
object UploadSportDataHYKY {
    const val URL = "/ac-health-data/thirdPlatform/userDevice/general/dataReport/sportData"

    /** The site's sport kinds. */
    enum class SportType(val value: Int) {
        RUNNING(1), CYCLING(2), SWIM(3), WALK(4), MOUNTAINEERING(5), SKIPPING_ROPE(6), OTHER(7),
    }

    data class BodyData(
        var thirdPersonPhone: String = "",
        var deviceType: Int = 592044,
        var deviceId: String = "",
        var honorSn: String = "",
        var sn: String = "",
        var mac: String = "",
        var data: SportData? = null,
    )

    /** sportDataType: 1 overview, 2 heart rate, 3 positions, 4 step frequency, 5 pace. */
    data class SportData(
        var startTime: String = "",
        var endTime: String = "",
        var userId: String = "",
        var createTime: String = "",
        var sportType: Int = SportType.OTHER.value,
        var sportDataType: Int = 1,
        var sportOverView: SportOverView? = null,
        var hrList: List<Hr>? = null,
        var posType: String? = null,
        var posList: List<Pos>? = null,
        var stepFreqList: List<StepFreq>? = null,
        var paceList: List<Pace>? = null,
    )

    data class SportOverView(
        var avgHr: Int = 0,
        var minHr: Int = 0,
        var maxHr: Int = 0,
        var calorie: Int = 0,
        var duration: Int = 0,
        var distance: Int = 0,
        var stepCount: Int = 0,
        var stepFreq: Int = 0,
        var sportName: String = "",
    )

    /** heart rate [hr] at [time] seconds from the start */
    data class Hr(var time: Int = 0, var hr: Int = 0)

    /** position "longitude,latitude,altitude" at [time] seconds from the start */
    data class Pos(var time: Int = 0, var pos: String = "")

    data class StepFreq(var time: Int = 0, var stepFreq: Int = 0)

    /** pace of kilometre [index] */
    data class Pace(var index: Int = 0, var pace: Int = 0)
}
