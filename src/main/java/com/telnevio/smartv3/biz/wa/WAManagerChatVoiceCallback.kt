/*
 * Bridges a speech-recognition callback to WAManager: recognized text goes to
 * WAManager.onVoiceText, and errors show a toast.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.resString

class WAManagerChatVoiceCallback : ResponseCallback<String> {
    override fun handleError(error: String) {
        WAManager.showToast(resString(R.string.speech_recognition_error))
    }

    override fun handleResponse(response: String?) {
        // A null response is dropped, with no toast and no text.
        response?.let {
            WAManager.onVoiceText(it)
        }
    }
}
