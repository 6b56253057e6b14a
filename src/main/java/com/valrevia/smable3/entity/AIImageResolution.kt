package com.valrevia.smable3.entity

/**
 * Picture sizes the camera module can take for AI images; bit `value` of BleIPCSupport's mask.
 */
enum class AIImageResolution(val value: Int, val label: String) {
    R_240P(0, "320x240"),
    R_480P(1, "640x480"),
    R_720P(2, "1280x720"),
    R_1080P(3, "1920x1080");

    companion object {
        fun fromMask(mask: Int): List<AIImageResolution> = entries.filter { (1 shl it.value) and mask != 0 }
    }
}
