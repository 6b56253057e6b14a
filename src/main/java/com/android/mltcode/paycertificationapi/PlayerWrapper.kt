/*
 * Passes playback calls to a player that can be swapped, and does nothing while that player is
 * null.
 */
package com.android.mltcode.paycertificationapi

class PlayerWrapper(
    var player: MessageChannelClient?,
    ) {
    suspend fun prepareSuspend(message: String) {
        player?.playAsync(path = message)
    }

    fun play(path: String) {
        player?.forcePlay(path = path)
    }

    fun stop() {
        player?.stop()
    }

    fun prepare(message: String?) {
        player?.enqueue(path = message)
    }

    fun replacePlayer(player: MessageChannelClient?) {
        // Stops the old player before replacing it, so it does not keep playing.
        stop()
        this.player = player
    }
}
