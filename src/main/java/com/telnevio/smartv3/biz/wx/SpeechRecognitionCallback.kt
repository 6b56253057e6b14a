/*
 * Receives streaming speech-recognition results and forwards only the final, error-free text to
 * WxManager.sendVoiceTextFor. An empty final result or a failure sends the localized
 * recognition-error message through WxManager.sendTtsTextFor instead.
 */
package com.telnevio.smartv3.biz.wx

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getString

class SpeechRecognitionCallback : SimpleDownloader() {


    override fun onFailure(reason: String) {
        Logger2.d("WxManager onFailure -> $reason")
        WxManager.sendTtsTextFor(getString(R.string.speech_recognition_error))
    }

    override fun onMessage(result: Result) {
        Logger2.d("WxManager onMessage -> ${result.orignalJsonStr}")
        // Intermediate or errored results are only logged and produce no output.
        if (!result.isError && result.isFin) {
            val text = result.result
            if (TextUtils.isEmpty(text).not()) {
                WxManager.sendVoiceTextFor(text!!)
            } else {
                WxManager.sendTtsTextFor(getString(R.string.speech_recognition_error))
            }
        }
    }
}
