/*
 * Receives decoded Opus audio and appends each PCM chunk to WxManager.pcmFile, so chunks
 * accumulate in arrival order. Start and completion are ignored, and errors are only logged.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.biz.voice.OpusManager

internal class VoiceStreamWriter : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {}

    override fun onDecodeStream(pcmData: ByteArray) {
        // The true flag appends rather than overwrites, so the file keeps growing across callbacks
        // until other code replaces or deletes it.
        FileIOUtils.writeFileFromBytesByStream(WxManager.pcmFile, pcmData, true)
    }

    override fun onComplete(message: String) {}

    override fun onError(code: Int, message: String) {
        AppLogger.log("WxManager startDecodeStream -> onError: $code, $message")
    }
}
