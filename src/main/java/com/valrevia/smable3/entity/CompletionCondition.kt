package com.valrevia.smable3.entity

/** How a BleCoachingSegment ends. */
enum class CompletionCondition(val condition: Int) {
    DURATION(0),
    DISTANCE(1),
    DURATION_IN_HR_ZONE(2),
    MANUAL(3);
}
