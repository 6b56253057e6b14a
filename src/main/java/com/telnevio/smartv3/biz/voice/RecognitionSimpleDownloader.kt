/*
 * Handles speech-recognition results: failures toast the raw JSON and report an error through
 * VoiceManager, and final results are routed by VoiceManager flags. On the general path, the query
 * and an empty pending reply are appended to the chat history kept as a JSON array in user
 * preferences, and the query is then sent through voiceQuery.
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

class RecognitionSimpleDownloader : SimpleDownloader() {

    override fun onFailure(json: String?) {
        Logger2.log("AIManager VoiceManager onFailure -> $json")
        val error = R.string.speech_recognition_error.getResString().plus("\n${json}")
        ToastUtils.showLong(error)
        VoiceManager.sendError(R.string.speech_recognition_error.getResString())
    }

    override fun onMessage(result: Result) {
        Logger2.log("AIManager VoiceManager onMessage -> ${result.orignalJsonStr}")
        // Set on every message; only the general path below resets it before dispatching.
        VoiceManager.speechRecRunning = true

        // Error results return here, and non-final partial results fall through without action.
        if (result.isError) {
            return
        }
        if (result.isFin) {
            val query = result.result.orEmpty()
            if (TextUtils.isEmpty(query)) {
                VoiceManager.sendError(R.string.speech_recognition_error.getResString())
                return
            }

            // Checked in order: identify mode, then watch-face generation, then the busy check.
            if (VoiceManager.isVoiceAIIdentify) {
                VoiceManager.sendMsg(query)
                return
            }

            if (VoiceManager.isSupportAIVoiceWatchface) {
                VoiceManager.sendMsg(query)
                AIWatchFaceManager.startGenerate(query)
                return
            }


            // A busy task rejects the query and leaves speechRecRunning true.
            if (VoiceManager.isAiTaskRunning) {
                VoiceManager.sendError(VoiceManager.mApp.getString(R.string.task_running_wait_tip))
                return
            }
            VoiceManager.speechRecRunning = false
            VoiceManager.sendMsg(query)
            val sharedPreferences = SpStore.getUserSp()
            // A missing key or malformed stored JSON yields an empty list, so the history restarts
            // instead of throwing.
            val data: List<VoiceMessage> =
                try {
                    val storedJson = sharedPreferences.getString(
                        VoiceMessage::class.java.name + "_list"
                    )
                    val jsonArray = JsonParser.parseString(storedJson).asJsonArray
                    jsonArray.map {
                        Gson().fromJson(it, VoiceMessage::class.java)
                    }
                } catch (e: java.lang.Exception) {
                    emptyList()
                }

            val messages: MutableList<VoiceMessage> = data.toMutableList()
            VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")

            // The history grows by two entries per query: the user's text as type 1, then an empty
            // type 2 placeholder with status 1 and the current AI mode.
            var voiceMessage = VoiceMessage(mType = 1, mContent = query)
            messages.add(voiceMessage)

            voiceMessage = VoiceMessage(
                mType = 2,
                mContent = "",
                mStatus = 1,
                mAIMode = VoiceManager.mAIMode
            )
            messages.add(voiceMessage)

            val gson = Gson()
            // The whole list is rewritten under the same key it was read from.
            SpStore.getUserSp().put(
                VoiceMessage::class.java.name + "_list",
                gson.toJson(messages)
            )
            VoiceManager.postEvent("SEND_VOICE")
            Logger2.log("AIManager VoiceManager onMessage -> start query: $query")
            VoiceManager.voiceQuery(query)
        }
    }
}
