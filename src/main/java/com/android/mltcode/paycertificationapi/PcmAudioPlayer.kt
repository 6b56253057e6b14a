/*
 * Streams a raw PCM file through an AudioTrack on a background thread and posts progress to a
 * listener on the main thread. start launches a thread running runnable, which opens a track and
 * writes from framePosition onward; pause, seekToFrame and stop end that thread by clearing
 * isPlaying or dropping audioTrack, which the loop checks each pass. The player's monitor guards
 * isPlaying, audioTrack and framePosition between callers and the playback thread. After a pause
 * the thread releases its own track, so a later start builds a new one at the saved frame.
 */
package com.android.mltcode.paycertificationapi

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream

class PcmAudioPlayer(
    private val pcmFile: File,
    private val sampleRate: Int = 16000,
    private val channelMask: Int = AudioFormat.CHANNEL_OUT_MONO,
    private val encoding: Int = AudioFormat.ENCODING_PCM_16BIT
) {

    var audioTrack: AudioTrack? = null
    /**
     * Stereo counts 4 bytes a frame and any other mask 2; a 320000-byte mono file gives 160000
     * frames, 10 seconds at 16000 Hz.
     */
    var bytesPerFrame: Int = if (channelMask == AudioFormat.CHANNEL_OUT_STEREO) 4 else 2
    var totalFrames = pcmFile.length() / bytesPerFrame

    var isPlaying = false
    var framePosition = 0    // 当前播放到的帧

    private var frameListener: ((Int) -> Unit)? = null
    private var handler = Handler(Looper.getMainLooper())

    private fun notifyFrame(frame: Int) {
        frameListener?.invoke(frame)
    }

    private fun notifyReset() {
        frameListener?.invoke(0)
    }

    fun setFrameListener(listener: (Int) -> Unit) {
        frameListener = listener
    }

    val runnable = Runnable {
        val minBufferSize =
            AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding)
        val track = try {
            AudioTrack(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build(),
                AudioFormat.Builder()
                    .setEncoding(encoding)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelMask)
                    .build(),
                minBufferSize * 2,
                AudioTrack.MODE_STREAM,
                AudioManager.AUDIO_SESSION_ID_GENERATE
            )
        } catch (e: Exception) {
            AppLogger.e("AudioTrack creation failed")
            // A failed track resets the position to 0 and posts 0 to the listener.
            releaseTrack(true)
            return@Runnable

        }

        track.play()
        audioTrack = track
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(pcmFile)
            // Frame 48000 of mono audio skips 96000 bytes.
            fis.skip(framePosition.toLong() * bytesPerFrame)

            val buffer = ByteArray(minBufferSize)
            AppLogger.d("bufferSize = $minBufferSize")
            // The identity check ends this thread once releaseTrack or a seek has dropped its
            // track.
            while (isPlaying && audioTrack === track) {
                val len = fis.read(buffer)
                if (len == -1) break

                var offset = 0
                // write may take fewer bytes than given, so the rest of the chunk is retried.
                while (offset < len && isPlaying) {
                    val written = track.write(buffer, offset, len - offset)
                    if (written >= 0) {
                        offset += written
                    } else {
                        AppLogger.e("AudioTrack write error: $written")
                        break
                    }
                }

                // Only the current track's owner advances framePosition, so an old thread cannot
                // overwrite a seek's position; the posted value is whole seconds, 48000 frames at
                // 16000 Hz posting 3.
                synchronized(this) {
                    // 更新帧位置
                    if (audioTrack === track) framePosition += offset / bytesPerFrame
                    val currentFrame = framePosition / sampleRate
                    AppLogger.d("currentFrame = $currentFrame")
                    handler.post { notifyFrame(currentFrame) }
                }

            }

        } catch (e: Exception) {
            AppLogger.e("Playback error")
        } finally {
            fis?.close()
            // Reaching totalFrames resets to the start, while a pause keeps the position.
            if (audioTrack === track) releaseTrack(framePosition >= totalFrames)
        }
    }

    fun pause() {
        synchronized(this) {
            isPlaying = false
            audioTrack?.pause()
        }
    }

    fun seekToFrame(frame: Int) {
        synchronized(this) {
            // The argument is in seconds: 3 at 16000 Hz becomes frame 48000, clamped to the file
            // length.
            val targetFrame = (frame * sampleRate).toLong().coerceIn(0, totalFrames)
            val wasPlaying = isPlaying
            // Releasing drops the old track, which ends the old loop and lets start launch a fresh
            // thread at the new position.
            if (wasPlaying) releaseTrack(false)
            framePosition = targetFrame.toInt()
            if (wasPlaying) start()
        }
    }

    fun stop() {
        releaseTrack(true)
    }

    /**
     * An uninitialized track is dropped without stop or release.
     */
    fun releaseTrack(isReset: Boolean) {
        synchronized(this) {
            isPlaying = false
            audioTrack?.let {
                if (it.state != AudioTrack.STATE_UNINITIALIZED) {
                    it.stop()
                    it.release()
                }
            }
            audioTrack = null
            if (isReset) {
                framePosition = 0
                handler.post { notifyReset() }
            }
        }
    }

    val durationSeconds: Int
        get() = (totalFrames / sampleRate).toInt()

    fun start() {
        synchronized(this) {
            // This keeps a second thread from starting while one is marked playing.
            if (!isPlaying) {
                isPlaying = true
                Thread(runnable).start()
            }
        }
    }
}
