/*
 * Passes each decoded audio chunk from the Opus stream decoder to
 * AIIdentificationManager.identificationProcess for recognition. Decoder errors are only logged,
 * and start and completion trigger no action.
 */
package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.Logger2
import com.telnevio.smartv3.biz.voice.OpusManager

internal class OnReceiveRecordPacketDecodeCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {

    }

    override fun onDecodeStream(byte: ByteArray) {
        AIIdentificationManager.identificationProcess(byte)
    }

    override fun onError(code: Int, error: String) {
        Logger2.instance.info("AIManagerV2 VoiceManagerV2 startDecodeStream -> onError: $code, $error")
    }

    override fun onComplete(complete: String) {

    }

}
