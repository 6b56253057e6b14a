package com.telnevio.smartv3.util.audio_play

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import com.android.mltcode.paycertificationapi.MessageChannelClient
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine

class ExoPlayerManager(context: Context, private val scope: CoroutineScope = CoroutineScope(CoroutineDispatchers.getMainScope())) :
    MessageChannelClient {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    // currently playing path (null when idle)
    private var currentPath: String? = null

    // set once the player has been released
    private var released = false

    // unbounded channel for all incoming paths
    private val queue = Channel<String>(Channel.UNLIMITED)

    // single playback worker
    private var playbackJob: Job? = null

    init {
        scope.launch {
            // Paths play strictly one after another, because each worker is joined before the next
            // path is taken from the queue.
            for (audioPath in getMessages()) {
                // cancel any previous playback
                playbackJob?.cancelAndJoin()
                // start new playback and wait it finish
                playbackJob = launch {
                    playAsync(audioPath)
                }
                playbackJob?.join()
            }
        }
    }

    /**
     * jika suatu waktu pesan masuk lebih dari sekali file akan di antrikan
     */
    override fun enqueue(path: String?) {
        if (path.isNullOrEmpty()) return
        // With an unlimited channel this send never suspends.
        scope.launch {
            getMessages().send(path)
        }
    }

    /**
     * The forced path is sent to the back of the queue, so paths already queued still play before
     * it.
     */
    override fun forcePlay(path: String) {
        scope.launch {
            // cancel current playback, then queue the new path
            playbackJob?.cancelAndJoin()
            player.stop()
            AppLogger.log("ForcePlay:" + path)
            getMessages().send(path)
        }
    }

    // Intentionally empty.
    fun onPause() {}

    // Intentionally empty.
    fun onResume() {}

    override fun getMessages(): Channel<String> {
        return queue
    }

    override fun stop() {
        scope.launch {
            // cancel current playback before stopping player
            playbackJob?.cancelAndJoin()
            // Checked after the join because release() may have run meanwhile, and a released
            // player must not be stopped.
            if (released) return@launch
            player.stop()
            currentPath = null
        }
    }

    /**
     * Play an audio file and suspend until playback finished (or until error / cancellation).
     * Returns immediately if the file does not exist.
     */
    override suspend fun playAsync(path: String) {
        suspendCancellableCoroutine<Unit> { cont ->
            val file = File(path)
            // A missing file resumes at once so the queue moves on to the next path.
            if (!file.exists()) {
                cont.resume(Unit)
                return@suspendCancellableCoroutine
            }
            AppLogger.log("PlayAsync:fileLength:"+ file.length() +" path:"+ path)
            currentPath = path
            // Stopping first drops the previous item before the new one is set and prepared.
            player.stop()
            val mediaItem = MediaItem.fromUri(Uri.fromFile(file))
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
            // listener to detect completion
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // STATE_IDLE also ends the wait, so stop() or forcePlay() stopping the player
                    // releases the waiting worker instead of leaving it suspended.
                    if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                        // remove listener and resume
                        player.removeListener(this)
                        currentPath = null
                        cont.resume(Unit)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    player.removeListener(this)
                    currentPath = null
                    if (cont.isActive) cont.resume(Unit)
                }
            }
            player.addListener(listener)
            // if the coroutine is cancelled while waiting, remove listener
            cont.invokeOnCancellation {
                // Removing the listener here keeps a later state change from trying to resume a
                // cancelled continuation.
                player.removeListener(listener)
            }
        }
    }

    /**
     * Release resources. Call only when you are done with the manager.
     */
    fun release() {
        // Repeated calls do nothing after the first.
        if (!released) {
            released = true
            // release player
            player.release()
        }
    }
}
