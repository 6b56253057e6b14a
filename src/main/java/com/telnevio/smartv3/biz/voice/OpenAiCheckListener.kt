/*
 * Receives the result of a JSON request to the AI service and dismisses the optional progress
 * popup first on both outcomes. On success, the JSON text goes to the callback's handleResponse.
 * On failure, it builds an AIError, passes it to AIManager.handleAIError and then gives its
 * message to the callback's handleError.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import org.json.JSONObject

class OpenAiCheckListener(
        private val progressPopup: LoadPopup?,
        private val callback: ResponseHandler<String>?
) : JSONObjectRequestListener {

    override fun onResponse(result: JSONObject) {
        progressPopup?.dismiss()

        AppLogger.log("onResponse -> $result")

        callback?.handleResponse(result.toString())
    }

    override fun onError(anError: ANError) {
        progressPopup?.dismiss()

        // Uses the error object from an AIBase body when one is present. Otherwise the ANError
        // message becomes the AIError, so a null message gives the text "null".
        val error = anError.getErrorAsObject(AIBase::class.java)?.error ?: AIError("${anError.message}")

        AppLogger.log("onError -> ${anError.errorBody}, $error")
        AIManager.handleAIError(error)
        callback?.handleError(error.message)
    }
}
