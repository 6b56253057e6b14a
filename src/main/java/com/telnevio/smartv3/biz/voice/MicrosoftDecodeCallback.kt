/*
 * Receives decoded audio chunks from the Opus decoder. Each chunk is pushed to the Microsoft
 * speech SDK manager and then appended to VoiceManager's shared PCM file. Start and completion do
 * nothing, and decode errors are only logged.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.util.MicrosoftSDKManage

class MicrosoftDecodeCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {
    }

    override fun onDecodeStream(bytes: ByteArray) {
        MicrosoftSDKManage.instance.pushAudio(bytes)
        // The true flag appends, so every chunk of one stream ends up in the file in arrival
        // order.
        FileIOUtils.writeFileFromBytesByStream(VoiceManager.mPcmFile, bytes, true)
    }

    override fun onError(code: Int, msg: String) {
        Logger2.log("AIManager VoiceManager startDecodeStream -> onError: $code, $msg")
    }

    override fun onComplete(msg: String) {
    }
}
