/*
 * Works like the Jl file callback, except chunks reach real-time recognition and
 * VoiceManager.mPcmFile only while VoiceManager.isEndInOperation is true. Chunks arriving at other
 * times are dropped, and errors are ignored without logging.
 */
package com.telnevio.smartv3.biz.voice

import com.blankj.utilcode.util.FileIOUtils

@Suppress("DEPRECATION")
class OldRecordPacketScFileCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {
    }

    override fun onDecodeStream(data: ByteArray) {
        if (!VoiceManager.isEndInOperation) return

        RecordingManager.getInstance().realTimeASRing(data, length = data.size)

        FileIOUtils.writeFileFromBytesByStream(VoiceManager.mPcmFile, data, true)
    }

    override fun onComplete(outFilePath: String) {
    }

    override fun onError(code: Int, message: String) {
    }

}
