/*
 * Every operation on the track except init runs as a task on one single-thread executor, so
 * writes, stops and the release happen in the order they were called. init must run before the
 * first write; until then writes find no track and are dropped. After release the executor is shut
 * down and rejects further calls.
 */
package com.telnevio.smartv3.biz.voice.ai

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import java.util.concurrent.Executors

/**
 * Plays PCM as it arrives on a streaming AudioTrack, on a thread of its own: the first write after
 * a stop reports playing, stop() reports stopped.
 */
class PcmPlayer(private val onPlayStateChanged: (PlayState) -> Unit) {

    enum class PlayState { playing, stopped }

    private val executor = Executors.newSingleThreadExecutor()
    private var audioTrack: AudioTrack? = null
    @Volatile
    private var state = PlayState.stopped

    /**
     * [channelConfig] and [audioFormat] are AudioFormat's values (CHANNEL_OUT_MONO 4,
     * ENCODING_PCM_16BIT 2).
     */
    fun init(channelConfig: Int, sampleRate: Int, audioFormat: Int) {
        // getMinBufferSize returns a negative code for bad parameters, which the floor replaces.
        // At 16000 Hz, 16-bit mono, the floor of 16000 bytes holds 0.5 s of audio.
        val bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat).coerceAtLeast(sampleRate)
        audioTrack = AudioTrack(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build(),
            AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelConfig)
                .setEncoding(audioFormat)
                .build(),
            bufferSize,
            AudioTrack.MODE_STREAM,
            android.media.AudioManager.AUDIO_SESSION_ID_GENERATE
        )
    }

    fun write(pcm: ByteArray) {
        executor.execute {
            val track = audioTrack ?: return@execute
            if (state != PlayState.playing) {
                track.play()
                setState(PlayState.playing)
            }
            // The write blocks while the track's buffer is full, so a stop queued behind it runs
            // only after this data is accepted.
            track.write(pcm, 0, pcm.size)
        }
    }

    fun stop() {
        executor.execute {
            audioTrack?.run {
                // flush discards unplayed data only on a paused or stopped track, hence the pause
                // first.
                pause()
                flush()
            }
            if (state != PlayState.stopped) setState(PlayState.stopped)
        }
    }

    fun release() {
        stop()
        executor.execute {
            audioTrack?.release()
            audioTrack = null
        }
        executor.shutdown()
    }

    private fun setState(newState: PlayState) {
        state = newState
        // The listener is called on the executor's thread.
        onPlayStateChanged(newState)
    }
}
