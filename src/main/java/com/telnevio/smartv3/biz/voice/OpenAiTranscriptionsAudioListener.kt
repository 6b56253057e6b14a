/*
 * Turns the outcome of a JSON network request into callback results. On success, the response's
 * "text" field goes to the callback. On failure, an AIError is built from the error body, is
 * reported to AIManager and then has its message passed to the callback. The callback may be null,
 * in which case only logging and AIManager handling occur.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import org.json.JSONObject

class OpenAiTranscriptionsAudioListener(
    private val callback: ResultCallback<String>?
) : JSONObjectRequestListener {

    override fun onError(anError: ANError) {
        val anBase = anError.getErrorAsObject(AIBase::class.java)
        // If the error body does not parse as AIBase or carries no error, the exception's message
        // is wrapped in a new AIError.
        val aiError = anBase?.error ?: AIError(anError.message.toString())
        Logger2.log("onError -> " + anError.errorBody + ", " + aiError)

        AIManager.handleAIError(aiError)
        callback?.handleError(aiError.message)
    }

    override fun onResponse(response: JSONObject?) {
        Logger2.log("AIManager VoiceManager openAiTranscriptionsAudio onResponse -> $response")
        // A null response is dropped, and the callback hears nothing.
        if (response == null) {
            return
        }
        val text = response.getString("text")
        if (text != null) {
            callback?.handleResponse(text)
        }
    }
}
