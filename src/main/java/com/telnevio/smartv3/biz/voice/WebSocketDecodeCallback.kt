/*
 * Appends each decoded Opus audio chunk to VoiceManager's shared PCM file in arrival order and
 * sends it nowhere else. Start and completion do nothing, and decode errors are only logged.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.FileIOUtils

class WebSocketDecodeCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {
    }

    override fun onDecodeStream(byteArray: ByteArray) {
        FileIOUtils.writeFileFromBytesByStream(VoiceManager.mPcmFile, byteArray, true)
    }

    override fun onError(code: Int, msg: String) {
        Logger2.log("AIManager VoiceManager startDecodeStream -> onError: $code, $msg")
    }

    override fun onComplete(msg: String) {
    }
}
