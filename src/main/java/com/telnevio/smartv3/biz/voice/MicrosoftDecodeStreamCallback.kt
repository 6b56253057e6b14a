/*
 * Receives decoded PCM chunks from the Opus stream decoder, feeds each one to MicrosoftSDKManage
 * and appends it to VoiceManager.mPcmFile; errors are only logged.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.util.MicrosoftSDKManage

class MicrosoftDecodeStreamCallback : OpusManager.OnDecodeStreamCallback {
    override fun onDecodeStream(bytes: ByteArray) {
        MicrosoftSDKManage.getInstance().pushAudio(bytes)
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
