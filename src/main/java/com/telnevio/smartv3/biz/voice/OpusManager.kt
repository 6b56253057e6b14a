package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.smart.opus.OpusConstants
import com.smart.opus.SmartOpus
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Decodes the watch's recording, a stream of Opus frames of FRAME_LENGTH bytes (16 kHz mono,
 * 20 ms each) that arrive cut into BLE packets, into 16-bit PCM on a thread of its own: a decode
 * stream hands each frame's PCM to its callback in order.
 */
class OpusManager {

    interface OnDecodeStreamCallback {
        fun onStart()
        fun onDecodeStream(byte: ByteArray)
        fun onError(code: Int, error: String)
        fun onComplete(complete: String)
    }

    interface OnStateCallback {
        fun onStart()
        fun onComplete(outFilePath: String)
        fun onError(code: Int, message: String)
    }

    private val opus = SmartOpus()
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var callback: OnDecodeStreamCallback? = null
    private val pending = ByteArrayOutputStream()

    fun startDecodeStream(callback: OnDecodeStreamCallback) {
        this.callback = callback
        executor.execute {
            // each recording starts from a clean decoder: an Opus decoder carries state from frame to frame
            opus.decoderInit(OpusConstants.SampleRate._16000(), OpusConstants.Channels.mono())
            pending.reset()
            callback.onStart()
        }
    }

    fun writeAudioStream(data: ByteArray) {
        val cb = callback ?: return
        executor.execute {
            pending.write(data)
            val bytes = pending.toByteArray()
            var offset = 0
            while (bytes.size - offset >= FRAME_LENGTH) {
                val pcm = opus.decode(bytes.copyOfRange(offset, offset + FRAME_LENGTH), OpusConstants.FrameSize.fromValue(MAX_FRAME_SAMPLES))
                if (pcm == null) cb.onError(ERROR_DECODE, "cannot decode an Opus frame")
                else cb.onDecodeStream(pcm)
                offset += FRAME_LENGTH
            }
            pending.reset()
            pending.write(bytes, offset, bytes.size - offset)
        }
    }

    fun stopDecodeStream() {
        val cb = callback ?: return
        callback = null
        executor.execute {
            pending.reset()
            cb.onComplete("")
        }
    }

    /** Ends the decode stream; once its last frame is decoded, [state] hears of [outFilePath]. */
    fun stopDecodeStream(state: OnStateCallback, outFilePath: String) {
        stopDecodeStream()
        executor.execute { state.onComplete(outFilePath) }
    }

    fun release() {
        callback = null
        executor.execute { opus.release() }
        executor.shutdown()
        AppLogger.log("AIManager OpusManager release")
    }

    companion object {
        const val FRAME_LENGTH = 40
        const val MAX_FRAME_SAMPLES = 1920
        const val ERROR_DECODE = -1
    }
}
