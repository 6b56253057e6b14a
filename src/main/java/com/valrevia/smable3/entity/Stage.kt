package com.valrevia.smable3.entity

/** The part of a coaching a BleCoachingSegment belongs to. */
enum class Stage(val stage: Int) {
    WARM_UP(0),
    GO_FOR(1),
    RECOVERY(2),
    COOL_DOWN(3),
    OTHER(4);
}
