/*
 * Plays files of 16-bit mono PCM at 16000 Hz through one streaming AudioTrack, one file at a time,
 * writing their bytes to the track as they are. enqueue and forcePlay send paths from the scope
 * into an unbounded channel. The loop started in init takes each path in order, waits on the
 * previous play job, pauses and flushes the track, then starts a child job that records the frame
 * count and streams the file. The track, currentPath and playJob are shared by these coroutines.
 */
package com.telnevio.smartv3.util.audio_play

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.MessageChannelClient
import com.android.mltcode.paycertificationapi.awaitCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import java.io.File
import java.io.FileInputStream

class AudioTrackPlayManager(private val scope: CoroutineScope = CoroutineScope(CoroutineDispatchers.getMainScope())) :MessageChannelClient {
    private val TAG ="AudioTrackPlayManager"
    /**
     * Unlimited capacity, so the send in enqueue and forcePlay never suspends for lack of room.
     */
    private val messages: Channel<String> = Channel(Channel.UNLIMITED)

    override fun getMessages(): Channel<String> = messages
    /**
     * Built once with the minimum buffer size for 16000 Hz mono 16-bit output and reused for every
     * file until release.
     */
    private var audioTrack = AudioTrack(AudioManager.STREAM_MUSIC,
        16000, AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT),
        AudioTrack.MODE_STREAM)
    private var currentPath:String? = null
    private var playJob: Job? = null

    /**
     * Set by computeFrameCount before each play; for example, a 32000-byte file on this mono track
     * gives 32000 / 2 = 16000 frames.
     */
    private var frameCount: Long = 0

    init {
        // Plays the queued paths one after another
        scope.launch {
            for (item in messages) {
                playJob?.awaitCompletion()
                audioTrack.pause()
                audioTrack.flush()
                playJob = launch(CoroutineDispatchers.unconfinedDispatcher)  {
                    computeFrameCount(item)
                    playAsync(item)
                }
            }
        }
    }

    override fun enqueue(path: String?) {
        // Null or empty paths are dropped before anything is launched or sent.
        if (path.isNullOrEmpty()) {
            return
        }

        scope.launch {
            AppLogger.i("$TAG enqueue $path")
            messages.send(path)
        }
    }

    override suspend fun playAsync(path: String) {
        val file = File(path)
        // A missing file returns before currentPath or the track's state changes.
        if (!file.exists()) return
        currentPath = path
        try {
            setVolume(1.0f)
            audioTrack.play()
            FileInputStream(file).use {
                val outData = ByteArray(2048)
                while (true) {
                    val len = it.read(outData)
                    if (len == -1) break
                    // Checking the coroutine's activity lets a cancelled play job stop writing
                    // after the current 2048-byte block.
                    if (!coroutineContext.isActive) break
                    audioTrack.write(outData, 0, len)
                }
            }
            audioTrack.stop()


        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally, so currentPath is null again after a full read, an early break or a
            // caught exception alike.
            currentPath = null
        }
    }


    fun release(){
        audioTrack.release()
    }

    override fun forcePlay(path:String) {
        scope.launch {
            AppLogger.i("$TAG forcePlay $path")
            playJob?.awaitCompletion()
            messages.send(path)
        }
    }


    fun setVolume(volume: Float) {
        audioTrack.setVolume(volume)
    }




    override fun stop() {
        scope.launch {
            playJob?.awaitCompletion()
            audioTrack.stop()
            currentPath = null
        }

    }

    fun computeFrameCount(path: String){
        // Bytes per 16-bit PCM frame: 4 for stereo, 2 for mono
        val size = (if(audioTrack.channelConfiguration == (AudioFormat.CHANNEL_OUT_STEREO)) 4 else 2)
        frameCount = File(path).length() / size
    }

}
