/*
 * Receives decoded audio chunks from OpusManager's stream decoder and appends them, in arrival
 * order, to WAManager's output file; errors are only logged.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.Logger2
import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.smartv3.biz.voice.OpusManager

class WABleDecodeCallback : OpusManager.OnDecodeStreamCallback {

    override fun onStart() {}

    override fun onDecodeStream(data: ByteArray) {
        // Append is true, so this callback never truncates the file.
        FileIOUtils.writeFileFromBytesByStream(WAManager.getOutputFile(), data, true)
    }

    override fun onComplete(message: String) {

    }

    override fun onError(code: Int, message: String) {
        Logger2.instance.d("WAManager startDecodeStream -> onError: $code, $message")
    }
}
