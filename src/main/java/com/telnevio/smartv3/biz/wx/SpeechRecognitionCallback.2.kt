/*
 * Forwards recognized text to WxManager as voice text and drops a null result; any error sends a
 * localized error message as TTS text instead.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getString

class SpeechRecognitionCallback : ResponseCallback<String> {

    override fun handleResponse(result: String?) {
        result?.let {
            WxManager.sendVoiceTextFor(result)
        }
    }

    override fun handleError(error: String) {
        WxManager.sendTtsTextFor(getString(R.string.speech_recognition_error))
    }
}
