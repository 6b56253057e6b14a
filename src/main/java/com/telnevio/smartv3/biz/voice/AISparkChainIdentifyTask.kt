/*
 * Runs speech recognition on the recorded PCM file on a background thread and routes the outcome
 * back to VoiceManager. doInBackground hands VoiceManager.mPcmFile to
 * AISparkChainManager.recognizePcm. The result comes back through the callback, not the task's
 * return value, which is always null.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.util.getStringRes

class AISparkChainIdentifyTask : ThreadUtils.SimpleTask<Void>() {
    @Throws(Throwable::class)
    override fun onSuccess(result: Void?) {
        AppLogger.d("AIManager VoiceManager sendAISparkChainIdentify  pcm -> wav  onSuccess")
    }

    @Throws(Throwable::class)
    override fun doInBackground(): Void? {
        AppLogger.d("AIManager VoiceManager sendAISparkChainIdentify  doInBackground")

        // A successful AITranslation goes to VoiceManager for further handling. On error, both the
        // recognized-text slot and the translation slot are filled with error strings.
        AISparkChainManager.recognizePcm(
            VoiceManager.mPcmFile.path,
            object : ResultCallback<AITranslation> {
                override fun handleResponse(result: AITranslation?) {
                    VoiceManager.aISparkChainManagerHandleResponse(result)
                }

                override fun handleError(error: String) {
                    VoiceManager.sendTranslationResult(
                        getStringRes(R.string.speech_recognition_error),
                        getStringRes(R.string.failed_in_translation)
                    )
                }
            }
        )
        return null
    }
}
