/*
 * Puts one audio input and one composite output behind a single coroutine scope, so callers start,
 * wait on and stop recording and playback through one object. Most methods pass that shared scope
 * to the input or output. The waiting stop methods handle recording before the output flush, in
 * that order. After stopAll the scope is cancelled, and coroutines launched in it are then
 * cancelled too.
 */
package com.telnevio.smartv3.ui.translate

import com.android.mltcode.paycertificationapi.AudioCallback
import com.android.mltcode.paycertificationapi.AudioInput
import com.android.mltcode.paycertificationapi.AudioSink
import com.android.mltcode.paycertificationapi.CompositeCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AudioRepository(
    private val scope: CoroutineScope,
    private val audioOutput: CompositeCallbacks,
    private val audioInput: AudioInput,
) : AudioSink {

    override val recordingState = audioInput.recordingState

    fun startRecording(callback: AudioCallback?) {
        audioInput.startRecording(scope, callback)
    }

    fun startRecordAndPlay(callback: AudioCallback? = null) {
        audioInput.startRecording(scope, callback)
        audioOutput.accept(scope)
    }

    fun startRecordingInterruptingPlayback(
        interruptPlayback: Boolean = true,
        callback: AudioCallback?,
    ) {
        audioInput.startRecording(scope, callback)
        // Recording starts before the output is touched; passing false leaves the output alone.
        if (interruptPlayback) {
            stopPlayback()
        }
    }

    fun play() {
        audioOutput.play()
    }

    suspend fun awaitPlaybackDone() {
        audioOutput.awaitFlush()
    }

    suspend fun awaitRecordingDone() {
        audioInput.awaitRecordingDone()
    }

    suspend fun getInputText(): String? {
        return audioInput.getText(scope)
    }

    suspend fun getOutputText(): String? {
        return audioOutput.getText(scope)
    }

    /**
     * Returns the launched Job at once; the wait for recording runs on the IO dispatcher, not in
     * the caller.
     */
    fun stopRecord() = scope.launch(Dispatchers.IO) {
        audioInput.awaitRecordingDone()
    }

    fun stopPlayback() {
        audioOutput.accept(scope)
    }

    override fun collectAudio(audioByte: (ByteArray) -> Unit) {
        // The lambda is wrapped so that each chunk the input delivers reaches audioByte.
        audioInput.startRecording(scope, AudioByteCallback(audioByte))
    }

    override fun stop() {
        // This is the same wait as stopRecord, but the Job is dropped, so callers cannot tell when
        // it ends.
        scope.launch(Dispatchers.IO) {
            audioInput.awaitRecordingDone()
        }
    }

    /**
     * Waits for recording, then output flush, in that order; the caller gets the job that does
     * it.
     */
    fun stopRecordAndStreamPlayer(): Job {
        return scope.launch(Dispatchers.IO) {
            audioInput.awaitRecordingDone()
            audioOutput.awaitFlush()
        }
    }

    /**
     * 停止录音与播放并释放资源，出错时打印异常，最后取消 scope
     */
    suspend fun stopAll() {
        // If a step throws, the steps after it are skipped and the exception is only printed.
        try {
            audioInput.awaitRecordingDone()
            audioOutput.awaitFlush()
            audioInput.clear()
            audioOutput.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs even after an error.
            scope.cancel()
        }
    }
}
