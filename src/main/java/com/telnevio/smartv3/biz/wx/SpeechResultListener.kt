/*
 * Receives realtime speech recognition callbacks and passes their outcome to the device through
 * instance. A non-empty final transcript is sent as recognized text. An empty final transcript or
 * a failure sends the localized speech_recognition_error message instead.
 */
package com.telnevio.smartv3.biz.wx

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringRes

class SpeechResultListener : SimpleDownloader() {

    override fun onMessage(result: Result) {
        AppLogger.log("WxManager onMessage -> ${result.orignalJsonStr}")
        // Partial and error results are only logged, and nothing is sent for them.
        if (!result.isError && result.isFin) {
            val recognizedText = result.result ?: ""
            if (!TextUtils.isEmpty(recognizedText)) {
                instance.sendRecognizedTextOf(recognizedText)
            } else {
                instance.sendVoiceMessageToDeviceOf(getStringRes(R.string.speech_recognition_error))
            }
        }
    }

    override fun onFailure(reason: String) {
        AppLogger.log("WxManager onFailure -> $reason")
        instance.sendVoiceMessageToDeviceOf(getStringRes(R.string.speech_recognition_error))
    }

}
