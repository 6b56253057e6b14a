package com.telnevio.smartv3.ui.translate

import com.android.mltcode.paycertificationapi.AudioCallback
import com.android.mltcode.paycertificationapi.AudioInput
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager
import com.telnevio.smartv3.util.audio_recorder.AudioRecordManager
import kotlinx.coroutines.Job

class AudioInputService(
    private val audioRecordManager: AudioRecordManager,
    private val outputManager: AudioFileOutputManager? = null
) : AudioInput {

    private var job: Job? = null
    override val recordingState: StateFlow<Boolean> = audioRecordManager.recordingStateFlow

    /**
     * The recorder stops first. The collector and its writes are then cancelled and awaited.
     */
    override suspend fun awaitRecordingDone() {
        audioRecordManager.stop()
        job?.cancelAndJoin()
        job = null
    }

    override fun startRecording(scope: CoroutineScope, sink: AudioCallback?) {
        // Only one collector runs at a time, so a repeated start replaces the earlier one.
        job?.cancel()
        audioRecordManager.start(scope)
        outputManager?.attach(scope)
        job = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // Each recorded chunk goes to the sink (if any) and to the local file output.
            audioRecordManager.audioFlow.collect {
                // Each write is a child coroutine of job, so cancelling job drops pending writes,
                // and a slow write never holds back collection.
                sink?.run { this@launch.launch { onAudio(it) } }
                launch { outputManager?.send(it) }
            }
        }
    }

    /**
     * Unlike stop, this leaves the recorder running and only ends collection.
     */
    override fun clear() {
        job?.cancel()
        job = null
    }

    override suspend fun getText(scope: CoroutineScope): String? {
        outputManager?.flush()
        val path = outputManager?.getId()
        // The path is read before close and re-attach run, so the caller gets the flushed
        // output's path. Those two steps run in the given scope and are not awaited here.
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            outputManager?.close()
            outputManager?.attach(scope)
        }
        return path
    }
}
