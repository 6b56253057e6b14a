/*
 * Appends each decoded PCM chunk to VoiceManager.mPcmFile, keeping earlier chunks; unlike the
 * Microsoft variant, nothing is pushed to a recognizer.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.FileIOUtils

class WebSocketDecodeStreamCallback : OpusManager.OnDecodeStreamCallback {
    override fun onDecodeStream(bytes: ByteArray) {
        FileIOUtils.writeFileFromBytesByStream(VoiceManager.mPcmFile, bytes, true)
    }

    override fun onError(errorCode: Int, msg: String) {
        AppLogger.log("AIManager VoiceManager startDecodeStream -> onError: $errorCode, $msg")
    }

    override fun onStart() {
    }

    override fun onComplete(msg: String) {
    }
}
