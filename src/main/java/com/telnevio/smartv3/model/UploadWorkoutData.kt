/*
 * Flat mutable record of one workout: start and end times, totals, and min, max or average values
 * for pace, altitude, bpm, spm and stress.
 */
package com.telnevio.smartv3.model

class UploadWorkoutData {
    /**
     * The deletion marker is an Int flag, not a Boolean, and defaults to 0.
     */
    var is_delete = 0
    var mode = 0
    var start: Long = 0

    var step = 0
    var calorie = 0
    var distance = 0
    var duration = 0
    var pace = 0
    var spm = 0
    var speed = 0

    var end: Long = 0
    var altitude = 0
    var airPressure = 0

    var mMaxPace = 0
    var mMinPace = 0
    var mMinAltitude = 0
    var mMaxAltitude = 0

    var mMaxBpm = 0
    var mMinBpm = 0
    var mAvgBpm = 0
    var mFeel = 0

    var mMaxSpm = 0
    var mMinSpm = 0
    var mMaxStress = 0
    var mMinStress = 0
    var mAvgStress = 0

    var mPrototype = ""
    var mFirmwareFlag = ""
    var mBleName = ""
    var mSource = 0
}
