/*
 * Runs one real-time speech recognition session on a ThreadUtils background thread: doInBackground
 * sets the running flag, wires a pipe from WAManager.voicePipeOutput into a Runner, starts the
 * watchdog and blocks in run. RecognitionCallback sends each final, error-free transcript as
 * speech text, or sends a localized error text when the transcript is empty or the connection
 * fails.
 */
package com.telnevio.smartv3.biz.wa

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream

/**
 * speech recognition
 */
class RecognitionTask() : ThreadUtils.SimpleTask<Void>() {
    @Throws(IOException::class)
    override fun doInBackground(): Void? {
        WAManager.isRealTimeRunning = true
        // pipe the decoded voice data into the recognition runner
        WAManager.voicePipeInput = PipedInputStream()
        // The output end is connected to the input end when it is constructed, so bytes written to
        // voicePipeOutput become readable from voicePipeInput; piped streams expect the reader and
        // the writer to be on different threads.
        WAManager.voicePipeOutput = PipedOutputStream(WAManager.voicePipeInput)
        WAManager.speechRunner = Runner(WAManager.voicePipeInput, 2)
        // run blocks until the session ends, so the watchdog starts first to watch it live.
        WAManager.startTimer()
        WAManager.speechRunner?.run(RecognitionCallback())
        return null
    }

    override fun onSuccess(result: Void?) {
        // nothing to do
    }

    inner class RecognitionCallback : SimpleDownloader() {
        override fun onMessage(result: Result) {
            AppLogger.log("WAManager onMessage -> " + result.orignalJsonStr)
            // Interim and error results are ignored; only a final result produces a message.
            if(!result.isError && result.isFin) {
                val speechText: String? = result.result
                if(!TextUtils.isEmpty(speechText)) {
                    WAManager.sendSpeechText(speechText!!)
                } else {
                    WAManager.sendVoiceText(getResString(R.string.speech_recognition_error))
                }
            }
        }

        override fun onFailure(error: String) {
            AppLogger.log("WAManager onFailure -> " + error)
            WAManager.sendVoiceText(getResString(R.string.speech_recognition_error))
        }
    }
}
