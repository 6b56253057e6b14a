/*
 * Receives decoder stream events and passes each decoded audio chunk straight to the recognition
 * step. Errors are only logged, and start and completion events are ignored.
 */
package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.AppLogger
import com.telnevio.smartv3.biz.voice.OpusManager

class OpusDecodeStreamCallback : OpusManager.OnDecodeStreamCallback {

    override fun onStart() {
    }

    /**
     * 解码后的音频流交给识别模块处理
     */
    override fun onDecodeStream(byte: ByteArray) {
        AIIdentificationManager.identificationProcess(byte)
    }

    override fun onError(code: Int, error: String) {
        AppLogger.error("AIManagerV2 VoiceManagerV2 startDecodeStream -> onError: $code, $error")
    }

    override fun onComplete(complete: String) {
    }
    
}
