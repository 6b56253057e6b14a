/*
 * Queues audio file paths and plays them one at a time with Android MediaPlayer inside the given
 * coroutine scope. Callers add paths with enqueue or forcePlay, and a single consumer coroutine
 * started in init reads the channel and awaits playAsync for each path. playAsync suspends until
 * the clip completes, fails or hits a three-second timeout, and only then is the next path taken.
 * After stop, enablePlayback must be called before paths play again.
 */
package com.telnevio.smartv3.util.audio_play

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.MessageChannelClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class MediaPlayManager(private val scope: CoroutineScope = CoroutineScope(CoroutineDispatchers.getMainScope())) : MessageChannelClient {

    private var playEnabled = AtomicBoolean(true)
    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so send never suspends.
     */
    private val messages: Channel<String> = Channel(Int.MAX_VALUE)
    private val TAG = "MediaPlayManager"

    init {
        scope.launch {
            for (path in messages) {
                // While playback is disabled, each path is still taken from the channel and
                // dropped, not kept for later.
                if (playEnabled.get()) {
                    try {
                        playAsync(path)
                    } catch (e: Exception) {
                        AppLogger.log("$TAG 播放异常: ${e.message}")
                    }
                }
            }
        }
    }

    override fun getMessages(): Channel<String> = messages

    override fun enqueue(path: String?) {
        // Null or empty paths are ignored.
        if (path.isNullOrEmpty()) return
        scope.launch {
            messages.send(path)
        }

    }

    override fun forcePlay(path: String) {
        // The queue is drained before the send, so this path is the next one the consumer plays.
        scope.launch {
            releasePlayer()
            clearQueue()
            messages.send(path)
        }
    }

    override  suspend fun playAsync(path: String) {
        withContext(CoroutineDispatchers.getMainScope()) {
            currentPath = path
            player?.release()
            player = null

            // Suspends until the first of completion, error or timeout; the isActive checks make
            // sure the continuation is resumed only once.
            suspendCancellableCoroutine<Unit> { cont ->
                val mp = android.media.MediaPlayer().apply {
                    setAudioAttributes(
                        android.media.AudioAttributes.Builder()
                            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    setDataSource(path)
                    setOnPreparedListener {
                        start()
                    }
                    setOnCompletionListener {
                        if (cont.isActive) cont.resume(Unit)
                    }
                    setOnErrorListener { _, _, _ ->
                        if (cont.isActive) cont.resume(Unit)
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        true
                    }
                    prepareAsync()
                }
                player = mp
                // Stop waiting for this item after 3 seconds even if it has not finished
                scope.launch {
                    // The timeout only ends the wait; the player keeps running until the next
                    // playAsync releases it.
                    delay(3000L)
                    if (cont.isActive) {
                        AppLogger.log("$TAG 播放超时，自动结束: $path")
                        cont.resume(Unit)
                    }
                }
                // If playAsync is cancelled, the player is stopped and released here.
                cont.invokeOnCancellation {
                    try {
                        mp.stop(); mp.release()
                    } catch (e: Exception) { }
                }
            }
            currentPath = null
        }
    }

    fun releasePlayer() {
        // stop can throw when the player is in the wrong state, so it is caught and release still
        // runs.
        try { player?.stop() } catch (e: Exception) {}
        player?.release()
        player = null
    }

    private var player: android.media.MediaPlayer? = null
    private var currentPath: String? = null

    /**
     * Sets the left channel to full volume and mutes the right; this does nothing when no player
     * exists.
     */
    fun panLeft() = player?.setVolume(1f, 0f)
    fun panRight() = player?.setVolume(0f, 1f)

    override fun stop() {
        playEnabled.set(false)
        releasePlayer()
        clearQueue()
    }

    fun enablePlayback() {
        playEnabled.set(true)
    }

    private fun clearQueue() {
        // Removes items one at a time without suspending until the channel is empty.
        while (!messages.isEmpty) {
            messages.tryReceive()
        }
    }

}
