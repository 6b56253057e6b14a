/*
 * Adapts a JSON network response to a ResponseHandler<String>. The text in the "data" field goes
 * to handleResponse when it is non-empty, while an empty text, a parse failure or a network error
 * are each reported through handleError.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.util.getStringById
import org.json.JSONObject

class AiTranscriptionsAudioListener(private val callback: ResponseHandler<String>?) :
    JSONObjectRequestListener {
    override fun onResponse(response: JSONObject?) {

        AppLogger.log("AIManager VoiceManager aiTranscriptionsAudio onResponse -> $response")
        response ?: return
        // A missing "data" field throws here and lands in the catch below, which reports the
        // generic voice assistant error both to AIManager and to the callback.
        try {
            val text = response.getString("data")
            if (text != null) {
                if (text.isNotEmpty()) {
                    callback?.handleResponse(text)
                } else {
                    ToastUtils.showLong(R.string.speech_recognition_error)
                    callback?.handleError(getStringById(R.string.speech_recognition_error))
                }
            }
        } catch (e: Exception) {
            val aiError = AIError(getStringById(R.string.voice_assistant_common_error))
            AIManager.handleAIError(aiError)
            callback?.handleError(aiError.message)
        }
    }

    override fun onError(anError: ANError) {
        // Prefers the error object parsed from the response body; if the body does not yield one,
        // an AIError built from the failure's message is used instead.
        val error = anError.getErrorAsObject(AIBase::class.java)?.error ?: AIError(anError.message.toString())
        AppLogger.log("onError -> ${anError.errorBody}, $error")
        AIManager.handleAIError(error)
        callback?.handleError(error.message)
    }
}
