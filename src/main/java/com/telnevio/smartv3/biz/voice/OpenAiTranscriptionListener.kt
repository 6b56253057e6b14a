/*
 * Receives the transcription request's JSON result and passes its text field to the optional
 * callback. Failures follow the same path as in OpenAiCheckListener, through
 * AIManager.handleAIError and then the callback's handleError, but no popup is involved.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import org.json.JSONObject

class OpenAiTranscriptionListener(
        private val callback: ResponseHandler<String>?
) : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject?) {
        AppLogger.log("AIManager VoiceManager openAiTranscriptionsAudio onResponse -> $response")
        // A null response calls nothing. If the text key is missing, getString throws
        // JSONException, so handleResponse only ever receives a present text value.
        response?.getString("text")?.let {
            callback?.handleResponse(it)
        }
    }

    override fun onError(anError: ANError) {
        // Prefers the error object from an AIBase body; otherwise the ANError message, or "null"
        // when there is none, becomes the AIError.
        val error = anError.getErrorAsObject(AIBase::class.java)?.error ?: AIError("${anError.message}")

        AppLogger.log("onError -> ${anError.errorBody}, $error")
        AIManager.handleAIError(error)
        callback?.handleError(error.message)
    }
}
