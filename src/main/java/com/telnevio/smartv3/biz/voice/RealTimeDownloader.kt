/*
 * Handles results from the real-time speech recognizer and acts only on final, non-error ones,
 * routing the text by mode flags on VoiceManager. Identify mode and watchface mode just send the
 * text, and watchface mode also applies an AI watch face. Plain AI mode sends the text to the
 * device and adds a user message plus a pending answer to the chat history, which is kept as JSON
 * in user preferences. It then starts a voice query. Empty text and failures report a recognition
 * error.
 */
package com.telnevio.smartv3.biz.voice

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.SpStore
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.entity.BleVoice

class RealTimeDownloader : SimpleDownloader() {

    override fun onMessage(result: Result) {
        Logger2.log("AIManager VoiceManager onMessage -> ${result.orignalJsonStr}")
        // This is set for every message, including partial and error ones. It is cleared only on
        // the plain AI path below.
        VoiceManager.speechRecRunning = true

        // Partial and error results stop here, so only a finished utterance is handled.
        if (result.isError || !result.isFin) return

        val result1 = result.result

        if (!TextUtils.isEmpty(result1)) {
            val currentTimeMillis = System.currentTimeMillis()
            // Identify mode wins over watchface mode when both are set. Neither of them touches
            // the stored history or starts a query.
            if (VoiceManager.isVoiceAIIdentify) {
                VoiceManager.sendMsg(result1)
            } else if (VoiceManager.isSupportAIVoiceWatchface) {
                VoiceManager.sendMsg(result1)
                AIWatchFaceManager.applyAiWatchFace(result1)
            } else {
                // While an earlier answer is still running, the new text is rejected with a wait
                // tip. speechRecRunning stays true in that case.
                if (VoiceManager.isAiTaskRunning) {
                    val string = VoiceManager.mApp.getString(R.string.task_running_wait_tip)
                    VoiceManager.sendError(string)
                    return
                }

                VoiceManager.speechRecRunning = false
                // The user's text goes out as type 0; WebSocketAnswerCallback sends answer text as
                // type 1 and emotions as type 2.
                VoiceManager.sendAudioTextToDevice(
                    BleVoice(
                        0, 0, VoiceManager.mVoiceMode, null, currentTimeMillis, result1
                    )
                )
                // Stored chat history; falls back to an empty list if it can't be parsed
                val spUtils = SpStore.userSp
                val messages: List<VoiceMessage> = try {
                    JsonParser.parseString(spUtils.getString(VoiceMessage::class.java.name + "_list"))
                        .asJsonArray.map { Gson().fromJson(it, VoiceMessage::class.java) }
                } catch (e: Exception) {
                    emptyList()
                }
                val list = messages.toMutableList()
                VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
                list.add(
                    VoiceMessage(
                        mType = 1,
                        mContent = result1,
                    )
                )
                // This is the pending answer placeholder, with type 2, empty content and status 1.
                // WebSocketAnswerCallback fills in the last history entry only while its status is
                // 1.
                list.add(
                    VoiceMessage(
                        mType = 2,
                        mContent = "",
                        mStatus = 1,
                        mMode = VoiceManager.mAIMode,
                    )
                )
                // The key is the VoiceMessage class name plus "_list", the same key
                // WebSocketAnswerCallback reads. Both must stay in sync.
                SpStore.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                // SEND_VOICE is posted after the write, when the stored list already holds both
                // new entries.
                VoiceManager.postEvent("SEND_VOICE")
                val content = result1
                Logger2.log("AIManager VoiceManager onMessage -> start query: $content")
                VoiceManager.voiceQuery(content)
            }
        } else {
            // A final result with empty text is reported to the device as a recognition error.
            VoiceManager.sendError(
                getResString(R.string.speech_recognition_error)
            )
        }
    }

    /**
     * The user sees a toast with the failure detail, but the device gets only the generic
     * recognition error.
     */
    override fun onFailure(failedMsg: String) {
        Logger2.log("AIManager VoiceManager onFailure -> $failedMsg")
        ToastUtils.showLong(
            getResString(R.string.speech_recognition_error) + "\n" + failedMsg
        )
        VoiceManager.sendError(
            getResString(R.string.speech_recognition_error)
        )
    }
}
