/*
 * Routes a voice recognition result: non-null text, even empty text, is sent through
 * WAManager.sendSpeechText, a null result is dropped, and an error sends the localized
 * recognition-error text instead.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString

/**
 * handle the voice update response
 */
class VoiceUpdateResponseHandler : ResponseHandler<String> {
    override fun handleError(errorMessage: String) {
        WAManager.sendVoiceText(getResString(R.string.speech_recognition_error))
    }

    override fun handleResponse(speechText: String?) {
        if(speechText != null) {
            WAManager.sendSpeechText(speechText)
        }
    }
}
