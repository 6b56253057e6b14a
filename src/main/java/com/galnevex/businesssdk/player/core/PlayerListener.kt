package com.galnevex.businesssdk.player.core

import com.galnevex.businesssdk.player.entity.Playable

/** The player's events. */
interface PlayerListener {
    /** A track starts playing; returning false from any listener keeps it from starting. */
    fun onTrackStart(): Boolean = true

    fun onTrackPause() {}

    fun onTrackStop() {}

    /** A track ended; returning false from any listener keeps the player from moving on by itself. */
    fun onTrackCompletion(): Boolean = true

    /** The play list ended. */
    fun onListCompletion() {}

    fun onTrackChanged(playable: Playable, isFromUser: Boolean) {}

    /** Once a second while playing: the percent played and the position in seconds. */
    fun onTrackProgress(percent: Int, position: Int) {}

    fun onTrackBuffering(percent: Int) {}

    /** The track cannot be played; extra 9999: nothing to play, 10086: the preview is over. */
    fun onTrackStreamError(what: Int, extra: Int) {}
}
