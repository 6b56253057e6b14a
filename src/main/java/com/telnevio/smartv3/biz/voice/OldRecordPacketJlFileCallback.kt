/*
 * Receives decoded audio chunks from an OpusManager stream. Each chunk is fed to real-time speech
 * recognition and appended to VoiceManager.mPcmFile, so the file grows across the whole recording.
 * Start and completion do nothing, and errors are only logged.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.FileIOUtils

@Suppress("DEPRECATION")
class OldRecordPacketJlFileCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {
    }

    override fun onDecodeStream(data: ByteArray) {
        RecordingManager.getInstance().realTimeASRing(data, length = data.size)

        FileIOUtils.writeFileFromBytesByStream(VoiceManager.mPcmFile, data, true)
    }

    override fun onComplete(outFilePath: String) {
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("AIManager VoiceManager startDecodeStream -> onError: $code, $message")
    }

}
