/*
 * Appends each decoded stream chunk to WxManager.pcmFile and logs decode errors; start and
 * completion events are ignored.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.biz.voice.OpusManager

class DecodeStreamCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {
    }

    override fun onComplete(text: String) {
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        Logger2.log("WxManager startDecodeStream -> onError: $errorCode, $errorMessage")
    }

    override fun onDecodeStream(bytes: ByteArray) {
        // Append mode is true, so chunks accumulate across calls rather than overwriting the file.
        FileIOUtils.writeFileFromBytesByStream(WxManager.pcmFile, bytes, true)
    }
}
