package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The microphone side of a translation: records, hands each chunk on, keeps a local copy. */
interface AudioInput {
    val recordingState: StateFlow<Boolean>

    fun startRecording(scope: CoroutineScope, callback: AudioCallback?)

    /** Stops recording and waits until the last chunk was handed on. */
    suspend fun awaitRecordingDone()

    /** Stops handing chunks on; the recorder keeps running. */
    fun clear()

    /** Closes the local copy and gives its file path. */
    suspend fun getText(scope: CoroutineScope): String?
}
