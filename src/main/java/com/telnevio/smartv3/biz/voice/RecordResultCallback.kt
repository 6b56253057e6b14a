/*
 * Starts watch-face generation with the text it receives through AIWatchFaceManager.startGenerate.
 * A null, empty or failed response instead reports a generate-failed message with an empty second
 * field.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getStringRes

class RecordResultCallback : ResultCallback<String> {
    override fun handleResponse(stringValue: String?) {
        if (stringValue == null || stringValue.isEmpty()) {
            VoiceManager.sendTranslationResult(getStringRes(R.string.generate_failed), "")
            return
        }
        AIWatchFaceManager.startGenerate(stringValue)
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(getStringRes(R.string.generate_failed), "")
    }

}
