/*
 * Background task that streams the finished PCM recording through the Baidu realtime Runner, with
 * RecognitionSimpleDownloader receiving the results, and then calls VoiceManager.pollCheckStop.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringRes
import java.io.FileInputStream
import java.io.IOException

class VoiceManagerRecognitionTask : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        //识别结果
        try {
            val fileInputStream = FileInputStream(VoiceManager.mPcmFile)
            val runner: Runner = Runner(fileInputStream, 1)
            runner.run(RecognitionSimpleDownloader())
        } catch (e: IOException) {
            Logger.e("AIManager VoiceManager IOException e = $e ")
            ToastUtils.showLong("${getStringRes(R.string.speech_recognition_error)}\n$e")
            VoiceManager.sendError(getStringRes(R.string.speech_recognition_error))
        }
        // Reached after success or after an IOException. Any other exception propagates and skips
        // this call.
        VoiceManager.pollCheckStop()
        return null
    }

    override fun onSuccess(result: Void?) {
    }
}
