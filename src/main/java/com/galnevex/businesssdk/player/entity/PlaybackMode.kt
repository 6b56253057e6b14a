package com.galnevex.businesssdk.player.entity

/** How the player moves on after a track: through the list in order or backwards, one track again, at random, or stop at the end. */
enum class PlaybackMode {
    NORMAL,
    REVERSE,
    SINGLE_REPEAT,
    LIST_COMPLETE,
    SHUFFLE
}
