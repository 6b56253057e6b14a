/*
 * Takes recognized text and passes it on to watch face generation; a null or empty result, or any
 * error, instead reports a generic generation failure through VoiceManager with an empty second
 * field.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getStringRes

//识别出的文字交给表盘生成
class RecordResultTextCallback : ResponseCallback<String> {
    override fun handleResponse(result: String?) {
        if (!result.isNullOrEmpty()) {
            AIWatchFaceManager.sendText(result)
        } else {
            VoiceManager.sendTranslationResult(getStringRes(R.string.generate_failed), "")
        }
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(getStringRes(R.string.generate_failed), "")
    }
}
