package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.flow.StateFlow

/** What a translation use case records from: the recording state, the recorded chunks, stop. */
interface AudioSink {
    val recordingState: StateFlow<Boolean>

    fun collectAudio(audioByte: (ByteArray) -> Unit)

    fun stop()
}
