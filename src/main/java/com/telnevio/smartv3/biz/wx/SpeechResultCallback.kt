/*
 * Routes speech-recognition results to WxManager: recognized text is forwarded, a null result is
 * dropped, and an error sends the localized recognition-error message to the device.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString

internal class SpeechResultCallback : ResponseHandler<String> {
    override fun handleError(s: String) {
        WxManager.sendVoiceMessageToDevice(getResString(R.string.speech_recognition_error))
    }

    override fun handleResponse(s: String?) {
        s?.let { WxManager.sendRecognizedText(it) }
    }
}
