/*
 * Receives decoded audio from OpusManager and appends each chunk to WAManager.pcmFile; errors are
 * only logged, and the start and completion events do nothing.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.biz.voice.OpusManager

class DecodeStreamCallback : OpusManager.OnDecodeStreamCallback {
    override fun onDecodeStream(data: ByteArray) {
        // The true flag appends rather than overwrites, so chunks pile up in the order they
        // arrive.
        FileIOUtils.writeFileFromBytesByStream(WAManager.pcmFile, data, true)
    }

    override fun onStart() {}

    override fun onError(errorCode: Int, errorMessage: String) {
        AppLogger.log("WAManager startDecodeStream -> onError: $errorCode, $errorMessage")
    }

    override fun onComplete(speechText: String) {
    }
}
