/*
 * Receives Runner events and forwards them to WAManager. A failure shows the speech recognition
 * error text. A final message with text goes to handleResult, and a final message with empty text
 * shows that same error.
 */
package com.telnevio.smartv3.biz.wa

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getString

class WASpeechDownloader : SimpleDownloader() {
    override fun onFailure(reason: String) {
        Logger2.instance.d("WAManager onFailure -> " + reason)
        WAManager.showError(getString(R.string.speech_recognition_error))
    }

    override fun onMessage(result: Result) {
        Logger2.instance.d("WAManager onMessage -> " + result.orignalJsonStr)
        val error = result.isError
        // Messages flagged as errors and non-final results are only logged and reach no WAManager
        // call.
        if (!error && result.isFin) {
            val message = result.result
            if (!TextUtils.isEmpty(message)) {
                WAManager.handleResult(message!!)
            } else {
                WAManager.showError(getString(R.string.speech_recognition_error))
            }
        }
    }
}
