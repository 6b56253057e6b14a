package com.telnevio.smartv3.model

/**
 * The AI functions; type is the value stored with their records (AIRecords.mType) and sent to the
 * server.
 */
enum class AIFunctionType(val type: Int) {
    AI(0),
    AI_NOTE(1),
    SIMULTANEOUS_INTERPRETATION(2),
    HEALTH_QA(3),
    HEALTH_QA_ANALYZE(4),
    DEVICE_EMOTION(5),
}
