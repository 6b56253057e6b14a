/*
 * Passes each decoded audio chunk straight to VoiceManager.sendRealTime without storing it; start
 * and completion do nothing, and errors are only logged.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger

@Suppress("DEPRECATION")
class OldRecordPacketJlRealTimeCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {
    }

    override fun onDecodeStream(data: ByteArray) {
        VoiceManager.sendRealTime(data)
    }

    override fun onComplete(outFilePath: String) {
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("AIManager VoiceManager startDecodeStream -> onError: $code, $message")
    }
}
