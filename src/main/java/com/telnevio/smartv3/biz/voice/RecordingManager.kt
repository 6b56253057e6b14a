package com.telnevio.smartv3.biz.voice

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AppLogger
import com.telnevio.smartv3.model.AITranslation
import java.io.File
import java.io.FileOutputStream

/**
 * Records on the phone (through a Bluetooth headset's microphone when one is connected over SCO)
 * into a 16 kHz 16-bit mono PCM file, for the modes where the phone listens. The callback hears of
 * each step on the main thread; the sentence recognised from the file is handed to it by whoever
 * recognises it (AIIdentificationManager).
 */
class RecordingManager private constructor() {

    interface OnRecordingCallback {
        fun onBeforeRecording()
        fun onStartRecording()
        fun onStopRecording()
        fun onRecordResult(result: AITranslation?)
        fun onRecordResultError(error: String)
    }

    private lateinit var app: Application
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: OnRecordingCallback? = null
    private var thread: Thread? = null
    @Volatile
    private var recording = false
    private var scoStarted = false

    /** The PCM of the last recording. */
    val outputFile: File get() = File(app.cacheDir, "voice/phone_record.pcm")

    val isRecording get() = recording

    fun init(app: Application) {
        this.app = app
    }

    /** Logs the state of the headset's SCO link, which startRecording asks for. */
    fun registerSCOReceiver(app: Application) {
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)
                AppLogger.log("$TAG SCO state $state")
            }
        }, IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
    }

    /** Records until stopRecording; through the headset's microphone only when [sco]. */
    @SuppressLint("MissingPermission")
    fun startRecording(callback: OnRecordingCallback, sco: Boolean = true) {
        if (recording) return
        this.callback = callback
        callback.onBeforeRecording()
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        scoStarted = sco && audioManager.isBluetoothScoAvailableOffCall
        if (scoStarted) {
            audioManager.startBluetoothSco()
        }
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(SAMPLE_RATE / 5)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            mainHandler.post { callback.onRecordResultError(e.toString()) }
            return
        }
        outputFile.parentFile?.mkdirs()
        recording = true
        thread = Thread {
            FileOutputStream(outputFile).use { out ->
                val buffer = ByteArray(bufferSize)
                try {
                    record.startRecording()
                    mainHandler.post { callback.onStartRecording() }
                    while (recording) {
                        val read = record.read(buffer, 0, buffer.size)
                        if (read > 0) out.write(buffer, 0, read)
                    }
                } catch (e: Exception) {
                    AppLogger.log("$TAG record error $e")
                    mainHandler.post {
                        callback.onRecordResultError(e.toString())
                        // The error ends this recording: no onStopRecording, so nothing is recognised.
                        this.callback = null
                        stopRecording()
                    }
                } finally {
                    if (record.state == AudioRecord.STATE_INITIALIZED) record.stop()
                    record.release()
                }
            }
        }.apply { start() }
    }

    /** Ends the recording (nothing happens when none runs); the file keeps what was heard. */
    fun stopRecording() {
        if (!recording) return
        recording = false
        thread?.join(1000)
        thread = null
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (scoStarted) audioManager.stopBluetoothSco()
        scoStarted = false
        val cb = callback
        mainHandler.post { cb?.onStopRecording() }
    }

    companion object {
        private const val TAG = "AIManager RecordingManager"
        const val SAMPLE_RATE = 16000

        @JvmStatic
        val instance: RecordingManager by lazy { RecordingManager() }
    }
}
