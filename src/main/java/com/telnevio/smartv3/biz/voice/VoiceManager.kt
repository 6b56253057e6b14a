package com.telnevio.smartv3.biz.voice

import android.app.Activity
import android.view.View
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The voice assistant of the first generation (phone-side recognition and OpenAI chat).
 */
object VoiceManager {

    private const val OPEN_AI_MODELS_URL = "https://api.openai.com/v1/models"

    /**
     * Checks an OpenAI key by listing the models it may use; the reply reaches [callback], and a
     * refused key its error message.
     */
    fun openAiCheck(key: String, callback: ResponseHandler<String>?, activity: Activity?, anchor: View?) {
        val popup = NetWorkUtils.loadPopup(activity, anchor)
        AndroidNetworking.get(OPEN_AI_MODELS_URL)
            .addHeaders("Authorization", "Bearer $key")
            .setTag("openAiCheck")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(OpenAiCheckListener(popup, callback))
    }
}
