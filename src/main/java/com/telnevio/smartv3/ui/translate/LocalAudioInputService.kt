/*
 * Turns an AudioRecordManager into an AudioInputSource. Starting launches the recorder and a
 * collector that passes each audio chunk to an optional sink and an optional file writer. Stopping
 * halts the recorder before cancelling and waiting for the collector. Flushing returns the current
 * file path, then closes and re-prepares the file output in the background.
 */
package com.telnevio.smartv3.ui.translate

import com.android.mltcode.paycertificationapi.AudioInputSource
import com.android.mltcode.paycertificationapi.AudioSink
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager
import com.telnevio.smartv3.util.audio_recorder.AudioRecordManager
import kotlinx.coroutines.Job

class LocalAudioInputService(
    private val audioRecorder: AudioRecordManager,
    private val fileOutputManager: AudioFileOutputManager? = null
) : AudioInputSource {
    private var recordingJob: Job? = null

    override val recordingState: StateFlow<Boolean?> = audioRecorder.recordingStateFlow

    override suspend fun stop() {
        audioRecorder.stop()
        recordingJob?.cancelAndJoin()
        recordingJob = null
    }

    override fun start(scope: CoroutineScope, sink: AudioSink?) {
        // Cancels any earlier collector without waiting for it, so a restart doesn't leave two
        // collectors running.
        recordingJob?.cancel()
        fileOutputManager?.prepare(scope)
        audioRecorder.start(scope)
        recordingJob = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // Each recorded chunk goes to the sink and to the file output in parallel
            audioRecorder.audioFlow.collect { audioData ->
                sink?.let {
                    // Each chunk runs in its own child coroutine, so a slow sink doesn't hold up
                    // collection; cancelling recordingJob cancels these children too.
                    launch {
                        it.onChunk(audioData)
                    }
                }
                launch {
                    fileOutputManager?.write(audioData)
                }
            }
        }
    }

    /**
     * Only the collector is cancelled here; the recorder itself keeps running.
     */
    override fun clear() {
        recordingJob?.cancel()
        recordingJob = null
    }

    override suspend fun flushLocalAudioAndGetPath(scope: CoroutineScope): String? {
        fileOutputManager?.flush()
        // The path is read before the close and re-prepare are launched, so it names the file that
        // was just flushed.
        val path = fileOutputManager?.currentPath()
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            fileOutputManager?.close()
            fileOutputManager?.prepare(scope)
        }
        return path
    }
}
