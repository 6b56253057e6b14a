package com.android.mltcode.paycertificationapi

class PlayerWrapper(
    var player: MessageChannelClient?,
    ) {
    suspend fun prepareSuspend(message: String) {
        player?.sendMessage(message = message)
    }

    fun play(path: String) {
        player?.postMessage(message = path)
    }

    fun stop() {
        player?.stop()
    }

    fun prepare(message: String?) {
        player?.onMessage(message = message)
    }

    fun replacePlayer(player: MessageChannelClient?) {
        // Stop the old player first so it does not keep playing after the swap.
        stop()
        this.player = player
    }
}
