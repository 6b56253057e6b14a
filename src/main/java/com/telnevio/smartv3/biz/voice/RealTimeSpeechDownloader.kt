/*
 * Handles streamed speech recognition results. Failures show a toast and report an error through
 * VoiceManager. Each final non-empty transcript is routed by VoiceManager flags to message
 * sending, AI watch-face generation, or a full query. The query path sends the text to the device,
 * appends a pending input/reply pair to the stored history, posts refresh events and starts
 * VoiceManager.voiceQuery.
 */
package com.telnevio.smartv3.biz.voice

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.entity.BleVoice

class RealTimeSpeechDownloader : SimpleDownloader() {

    override fun onFailure(reason: String) {
        AppLogger.log("AIManager VoiceManager onFailure -> $reason")
        ToastUtils.showLong("${getString(R.string.speech_recognition_error)}\n$reason")
        VoiceManager.sendError(getString(R.string.speech_recognition_error))
    }

    override fun onMessage(result: Result) {
        AppLogger.log("AIManager VoiceManager onMessage -> ${result.orignalJsonStr}")
        // Set on every message, error or not; only the direct-query branch below clears it.
        VoiceManager.speechRecRunning = true

        // Error results and non-final results are ignored; only a final result is acted on.
        if (result.isError) {
            return
        }
        if (result.isFin) {
            val text = result.result
            if (!TextUtils.isEmpty(text)) {
                // The identify and watch-face modes take precedence over the query path and leave
                // the running flag set.
                if (VoiceManager.isVoiceAIIdentify) {
                    VoiceManager.sendMsg(text)
                } else if (VoiceManager.isSupportAIVoiceWatchface) {
                    VoiceManager.sendMsg(text)
                    AIWatchFaceManager.startGenerateDefaults(text)
                } else {
                    //如果上次的任务正在进行，则提醒用户稍后等待
                    if (VoiceManager.isAiTaskRunning) {
                        // A query still in progress blocks a new one: the transcript is dropped
                        // and the device gets a wait tip.
                        VoiceManager.sendError(VoiceManager.mApp.getString(R.string.task_running_wait_tip))
                    } else {
                        VoiceManager.speechRecRunning = false

                        //发送输入结果
                        val voice = BleVoice(
                            voiceStage = 0,
                            content = text,
                            voiceMode = VoiceManager.mVoiceMode,
                            voiceTimestamp = System.currentTimeMillis()
                        )
                        VoiceManager.sendAudioTextToDevice(voice)

                        //插入数据
                        val inputItem = VoiceMessage(mType = 1, mContent = text)
                        // The reply starts empty with mStatus 1, the pending state that
                        // WebSocketResponseCallback.handMessage looks for in the last entry.
                        val replyItem = VoiceMessage(mType = 2, mContent = "", mStatus = 1, mAIMode = VoiceManager.mAIMode)
                        val preferences = SpStore.getUserSp()
                        // History is one JSON array stored under the class name plus "_list"; a
                        // missing or unparsable value falls back to an empty list.
                        val list = try {
                            JsonParser.parseString(preferences.getString(VoiceMessage::class.java.name + "_list"))
                                .asJsonArray
                                .map { Gson().fromJson(it, VoiceMessage::class.java) }
                        } catch (e: Exception) {
                            emptyList()
                        }.toMutableList()
                        VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
                        list.add(inputItem)
                        list.add(replyItem)
                        SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                        VoiceManager.postEvent("SEND_VOICE")
                        AppLogger.log("AIManager VoiceManager onMessage -> start query: $text")

                        //直接请求
                        VoiceManager.voiceQuery(text)
                    }
                }
            } else {
                VoiceManager.sendError(getString(R.string.speech_recognition_error))
            }
        }
    }
}
