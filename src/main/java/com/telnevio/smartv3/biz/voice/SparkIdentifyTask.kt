/*
 * Background task that starts recognition of VoiceManager's current PCM recording through
 * AISparkChainManager, with SparkIdentifyCallback handling the result.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.biz.AISparkChainManager

class SparkIdentifyTask : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {
        Logger.d("AIManager VoiceManager sendAISparkChainIdentify  pcm -> wav  onSuccess")
    }

    override fun doInBackground(): Void? {
        Logger.d("AIManager VoiceManager sendAISparkChainIdentify  doInBackground")
        // The path is read only when the task runs, so the recording must already be written to
        // mPcmFile by then.
        val path: String = VoiceManager.mPcmFile.path
        AISparkChainManager.recognize(path, SparkIdentifyCallback())
        return null
    }

}
