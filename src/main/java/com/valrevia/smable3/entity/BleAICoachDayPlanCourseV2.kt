package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleBuffer

/**
 * One course of an AI coach day: code, how many contents it has (at most 10, 8 bytes each), its
 * time and calories, and how often it repeats. BleAICoachGeneratePlanV2 writes it.
 */
data class BleAICoachDayPlanCourseV2(
    var mCourseCode: Int = 0,
    var mCourseContentNumber: Int = 0,
    var mCourseTime: Int = 0,
    var mCourseCalorie: Int = 0,
    var mRepeatNumber: Int = 0,
    var mCoursesContent: List<BleBuffer> = emptyList(),
)
