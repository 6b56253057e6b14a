/*
 * Each play first tears down the previous player through stop(), then prepares a new MediaPlayer
 * asynchronously and starts it from the prepared callback. player and current are set together
 * after prepareAsync is accepted and cleared together by stop(), which the completion and error
 * listeners also call, so a finished or failed sound leaves nothing playing.
 */
package com.telnevio.smartv3.biz.voice

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.android.mltcode.paycertificationapi.AppLogger

/**
 * Plays one sound of the assistant (a file or a stream URL) at a time: a new play stops the one
 * before.
 */
object VoicePlayer {
    private const val TAG = "AIManager VoicePlayer"
    private var player: MediaPlayer? = null

    /** The path or URL playing now, null when nothing plays. */
    var current: String? = null
        private set

    fun play(url: String, onComplete: (() -> Unit)? = null) {
        stop()
        AppLogger.log("$TAG play $url")
        val mp = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            setOnPreparedListener { it.start() }
            setOnCompletionListener {
                this@VoicePlayer.stop()
                onComplete?.invoke()
            }
            // Returning true marks the error handled, so the completion listener and onComplete do
            // not run after a failure.
            setOnErrorListener { _, what, extra ->
                AppLogger.log("$TAG error $what $extra")
                this@VoicePlayer.stop()
                true
            }
        }
        try {
            mp.setDataSource(url)
            mp.prepareAsync()
        } catch (e: Exception) {
            AppLogger.log("$TAG cannot play $url: $e")
            mp.release()
            // player and current stay null here, as stop() cleared them at the start.
            return
        }
        current = url
        player = mp
    }

    fun stop() {
        player?.run {
            try {
                stop()
            } catch (e: IllegalStateException) {
            }
            release()
        }
        player = null
        current = null
    }
}
