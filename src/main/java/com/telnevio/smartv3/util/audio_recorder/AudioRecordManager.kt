/*
 * Captures microphone PCM audio (16 kHz, mono, 16-bit by default) and hands each chunk read to
 * subscribers through a channel with no buffer, exposed as a flow. start checks the recording flag
 * and calls startRecord, which creates or reuses an AudioRecord, begins recording, sets the flag
 * and launches a read loop. That loop suspends on every send until a collector takes the chunk.
 * stop passes the loop job to CoroutineCheckUtil.awaitJob, clears the flag, then stops and
 * releases the recorder, so the next start builds a new one.
 */
package com.telnevio.smartv3.util.audio_recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineCheckUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 麦克风音频采集封装
 *
 * 功能：
 * 1. 启动 / 停止录音
 * 2. 通过 Channel 输出 PCM 音频流
 * 3. 自动管理录音协程
 *
 * 注意：
 * - 仅负责音频采集
 */
class AudioRecordManager(
    private val sampleRate: Int = 16000,
    private val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
    bufferSizeFactor: Int = 2
) {
    /** Android 音频采集对象 */
    private var audioRecord: AudioRecord? = null

    /** 实际使用的采集源（麦克风） */
    private val audioSource = MediaRecorder.AudioSource.MIC

    /** 录音线程内部缓冲区大小 */
    private val bufferSize =
        AudioRecord.getMinBufferSize(
            sampleRate,
            channelConfig,
            audioFormat
        ) * bufferSizeFactor

    /** 音频数据输出通道 */
    private val audioChannel = Channel<ByteArray>()

    /** 外部可订阅的音频流 */
    val audioFlow get() = audioChannel.receiveAsFlow()

    /** 控制录音循环的标志位 */
    private val isRecording = MutableStateFlow(false)
    /**
     * 录音状态
     */
    val recordingStateFlow = isRecording.asStateFlow()
    /** 录音操作串行任务（start / stop） */
    private var pendingJob: Job? = null

    /** 当前录音循环协程 */
    private var recordJob: Job? = null

    /**
     * 启动录音
     *
     * 内部包含完整的 AudioRecord 生命周期管理
     */
    private fun startRecord(coroutineScope: CoroutineScope) {
        /* ---------- 1. 停止旧 record ---------- */
        audioRecord?.let { old ->
            try {
                // A recorder kept from an earlier start is stopped here but not released, and step
                // 2 then reuses it.
                if (old.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    old.stop()
                }
            } catch (e: Exception) {
                // Errors from stopping the old recorder are printed and swallowed, so they do not
                // block the new start.
                e.printStackTrace()
            }
        }

        /* ---------- 2. 创建或复用 record ---------- */
        if (audioRecord == null) {
            val minBufferSize = AudioRecord.getMinBufferSize(
                sampleRate,
                channelConfig,
                audioFormat
            )

            // getMinBufferSize returns a negative error code for unsupported parameters, so a
            // value of zero or less ends the start with the flag still false.
            if (minBufferSize <= 0) {
                AppLogger.log("AudioRecord 参数不支持")
                return
            }

            // maxOf keeps the buffer at least the minimum when bufferSizeFactor is 0 or 1. For
            // example, a minimum of 1280 with factor 2 gives 2560.
            audioRecord = AudioRecord(
                audioSource,
                sampleRate,
                channelConfig,
                audioFormat,
                maxOf(bufferSize, minBufferSize)
            )

            // A recorder that failed to initialise is released and cleared, so the next start
            // tries to create it again.
            if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                AppLogger.log("AudioRecord 初始化失败 state=${audioRecord?.state}")
                audioRecord?.release()
                audioRecord = null
                return
            }
        }

        /* ---------- 3. 启动录音 ---------- */
        audioRecord?.startRecording()
        // The flag is set before the loop launches, so start's guard turns away repeat calls
        // during this session.
        isRecording.value = true
        /* ---------- 4. 录音循环 ---------- */
        recordJob = coroutineScope.launch(
            Dispatchers.Unconfined
        ) {

            // The buffer is reused for every read. copyOf below gives each sent chunk its own
            // array, so the next read cannot overwrite data already sent.
            val buffer = ByteArray(bufferSize)

            // The loop ends when the recorder leaves the recording state or the job is cancelled.
            // Negative read results (error codes) are skipped.
            while (audioRecord?.recordingState ==
                AudioRecord.RECORDSTATE_RECORDING &&
                isActive
            ) {
                val readSize =
                    audioRecord?.read(buffer, 0, buffer.size) ?: 0

                // 只有在 isRecording == true 时才发送数据
                if (readSize > 0 && isRecording.value) {
                    // With a rendezvous channel, send suspends until a collector receives. Reading
                    // 640 bytes sends a 640-byte array.
                    audioChannel.send(buffer.copyOf(readSize))
                }
            }
        }
    }

    /**
     * 启动录音（单入口）
     */
    fun start(coroutineScope: CoroutineScope) {
        // 仅防止重复调用
        if (isRecording.value) {
            // Repeat calls return with no effect.
            return
        }
        startRecord(coroutineScope)
    }

    /**
     * 停止录音（挂起式）
     *
     * 特性：
     * - 会等待 recordJob 真正退出
     * - 会 stop + release AudioRecord
     */
    suspend fun stop() {
        // 1. 先 await 正在运行的 recordJob
        recordJob?.let { job ->
            CoroutineCheckUtil.awaitJob(job)
        }
        recordJob = null
        // The flag is cleared only after the job has gone through awaitJob, and before the
        // recorder is stopped.
        isRecording.value = false
        // 2. 再停止音频采集，安全判断 recordingState
        audioRecord?.let {
            try {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    it.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // release sits in finally, so it runs even when stop throws.
                it.release()
            }
        }
        // Clearing the field makes the next start create a fresh AudioRecord.
        audioRecord = null
    }

}
