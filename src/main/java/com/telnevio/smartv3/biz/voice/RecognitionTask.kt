/*
 * Streams the recorded PCM file through the real-time Runner on a background thread and dispatches
 * each final recognition result by VoiceManager's mode flags. The chat path stores the user's text
 * and a loading reply in the saved message list, then starts voiceQuery. Runner failures and
 * IOExceptions are logged, shown in a toast and reported through sendError. pollCheckStop runs
 * afterwards in both cases.
 */
package com.telnevio.smartv3.biz.voice

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getStringRes
import java.io.FileInputStream
import java.io.IOException

class RecognitionTask : ThreadUtils.SimpleTask<Void>() {
    @Throws(Throwable::class)
    override fun onSuccess(result: Void?) {
    }

    @Throws(Throwable::class)
    override fun doInBackground(): Void? {
        try {
            val stream = FileInputStream(VoiceManager.mPcmFile)
            val runner = Runner(stream, 1)
            runner.run(object : SimpleDownloader() {

                override fun onMessage(result: Result) {
                    AppLogger.d("AIManager VoiceManager onMessage -> ${result.orignalJsonStr}")
                    // Every message, interim or final, sets speechRecRunning; only the chat path
                    // clears it.
                    VoiceManager.speechRecRunning = true
                    // Only error-free final results are acted on. Interim and error messages do
                    // nothing beyond the log line and the flag above.
                    if (!result.isError && result.isFin) {
                        val voiceContent = result.result
                        if (!TextUtils.isEmpty(voiceContent)) {
                            // The mode checks run in order and the first match wins. Identify mode
                            // only shows the text, and watch-face mode also starts generation;
                            // both return before the busy check.
                            if (VoiceManager.isVoiceAIIdentify) {
                                VoiceManager.sendMsg(voiceContent)
                                return
                            }
                            if (VoiceManager.isSupportAIVoiceWatchface) {
                                VoiceManager.sendMsg(voiceContent)
                                AIWatchFaceManager.startGenerateDefaults(voiceContent)
                                return
                            }
                            // While an AI task is running, the new text is rejected with a wait
                            // tip, and speechRecRunning stays true.
                            if (VoiceManager.isAiTaskRunning) {
                                VoiceManager.sendError(VoiceManager.mApp.getString(R.string.task_running_wait_tip))
                            } else {
                                VoiceManager.speechRecRunning = false
                                VoiceManager.sendMsg(voiceContent)
                                val userSp = SpStore.getUserSp()
                                // The list is stored as JSON under the VoiceMessage class name
                                // plus "_list". A missing or malformed value yields an empty list
                                // instead of throwing.
                                val list = try {
                                    JsonParser.parseString(userSp.getString(VoiceMessage::class.java.name + "_list") ).asJsonArray.map {
                                        Gson().fromJson(
                                            it,
                                            VoiceMessage::class.java
                                        )
                                    }
                                } catch (e: Exception) {
                                    listOf<VoiceMessage>()
                                }
                                val mutableList = list.toMutableList()
                                VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
                                // Appends the user's message (type 1), then a loading placeholder
                                // (type 2) tagged with the current AI mode. The list is saved
                                // before SEND_VOICE is posted.
                                mutableList.add(
                                    VoiceMessage(
                                        type = 1,
                                        msg = voiceContent
                                    )
                                )
                                mutableList.add(
                                    VoiceMessage(
                                        type = 2,
                                        msg = "",
                                        loading = true,
                                        aiMode = VoiceManager.mAIMode
                                    )
                                )
                                SpStore.getUserSp().put(
                                    VoiceMessage::class.java.name + "_list",
                                    Gson().toJson(mutableList)
                                )
                                VoiceManager.postEvent("SEND_VOICE")
                                AppLogger.d("AIManager VoiceManager onMessage -> start query: $voiceContent")
                                VoiceManager.voiceQuery(voiceContent)
                            }
                        } else {
                            // A final result with empty text is reported as a recognition error.
                            VoiceManager.sendError(getStringRes(R.string.speech_recognition_error))
                        }
                    }
                }

                override fun onFailure(err: String) {
                    AppLogger.d("AIManager VoiceManager onFailure -> $err")
                    ToastUtils.showLong("${getStringRes(R.string.speech_recognition_error)}\n$err")
                    VoiceManager.sendError(getStringRes(R.string.speech_recognition_error))
                }
            })
        } catch (e: IOException) {
            // This covers failing to open the PCM file and IOExceptions thrown from run; the toast
            // shows the exception text.
            AppLogger.e("AIManager VoiceManager IOException e = $e ")
            ToastUtils.showLong("${getStringRes(R.string.speech_recognition_error)}\n$e")
            VoiceManager.sendError(getStringRes(R.string.speech_recognition_error))
        }
        VoiceManager.pollCheckStop()
        return null
    }

}
