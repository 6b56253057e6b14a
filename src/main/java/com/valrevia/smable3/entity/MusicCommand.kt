package com.valrevia.smable3.entity

/**
 * A music control the watch sends (PUSH MUSIC_CONTROL).
 */
enum class MusicCommand(val mCommand: Int) {
    PLAY(0),
    PAUSE(1),
    TOGGLE(2),
    NEXT(3),
    PRE(4),
    VOLUME_UP(5),
    VOLUME_DOWN(6),
    UNKNOWN(0xFF);

    companion object {
        @JvmStatic
        fun of(command: Int): MusicCommand = values().firstOrNull { it.mCommand == command } ?: UNKNOWN
    }
}
