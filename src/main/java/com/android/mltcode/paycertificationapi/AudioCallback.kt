package com.android.mltcode.paycertificationapi

/** Receives the recorded audio, chunk by chunk (16 kHz mono 16-bit PCM). */
interface AudioCallback {
    suspend fun onAudio(bytes: ByteArray)
}
