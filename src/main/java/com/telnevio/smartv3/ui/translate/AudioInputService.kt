package com.telnevio.smartv3.ui.translate

import com.android.mltcode.paycertificationapi.AudioInput
import com.android.mltcode.paycertificationapi.AudioSink
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.CoroutineScope
import com.android.mltcode.paycertificationapi.ValueProvider2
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
    override val recordingState: ValueProvider2<Boolean> = audioRecordManager.recordingStateFlow

    /**
     * The recorder stops first. The collector and its writes are then cancelled and awaited.
     */
    override suspend fun stop() {
        audioRecordManager.stop()
        job?.cancelAndJoin()
        job = null
    }

    override fun start(scope: CoroutineScope, sink: AudioSink?) {
        // Only one collector runs at a time, so a repeated start replaces the earlier one.
        job?.cancel()
        audioRecordManager.attach(scope)
        outputManager?.attach(scope)
        job = scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // Each recorded chunk goes to the sink (if any) and to the local file output.
            audioRecordManager.audioFlow.collect {
                // Each write is a child coroutine of job, so cancelling job drops pending writes,
                // and a slow write never holds back collection.
                sink?.run { this@launch.launch { write(it) } }
                launch { outputManager?.write(it) }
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

    override suspend fun flushLocalAudioAndGetPath(scope: CoroutineScope): String? {
        outputManager?.flush()
        val path = outputManager?.outputPath
        // The path is read before finish and re-attach run, so the caller gets the flushed
        // output's path. Those two steps run in the given scope and are not awaited here.
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            outputManager?.finish()
            outputManager?.attach(scope)
        }
        return path
    }
}
