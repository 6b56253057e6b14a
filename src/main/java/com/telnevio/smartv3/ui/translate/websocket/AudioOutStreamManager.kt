/*
 * Streams binary WebSocket messages straight into a PCM audio player. accept cancels any earlier
 * collector, then launches a new one that writes each received byte message to the player. play
 * starts output. awaitFlush cancels that collector and waits for it to finish before stopping and
 * flushing the player, while clear releases the player and cancels the collector without waiting.
 * getText only logs a message and returns an empty string.
 */
package com.telnevio.smartv3.ui.translate.websocket

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.AudioTrackStreamPlayer
import com.android.mltcode.paycertificationapi.CompositeCallbacks
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.WebSocketClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class AudioOutStreamManager(
    private val client: WebSocketClient,
    private val player: AudioTrackStreamPlayer
) : CompositeCallbacks {
    private var job: Job? = null

    override suspend fun awaitFlush() {
        // Waiting for the collector to finish before stopAndFlush means no writePcm call is still
        // running when the player is flushed.
        job?.cancelAndJoin()
        job = null
        player.stopAndFlush()
    }

    override fun clear() {
        player.release()
        job?.cancel()
        job = null
    }

    override fun accept(scope: CoroutineScope) {
        // Calling clear first cancels the previous collector, so a repeated accept does not leave
        // an earlier job still feeding the player.
        clear()
        job = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            client.bytesMessages.collect { byteString ->
                player.writePcm(byteString.toByteArray())
            }
        }
    }

    override fun play() {
        player.startPlay()
    }

    override suspend fun getText(scope: CoroutineScope): String {
        AppLogger.log("流式数据不支持落盘")
        return ""
    }
}
