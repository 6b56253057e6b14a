/*
 * Receives recognized speech text. It clears speechRecRunning and passes the text to
 * VoiceManager.sendMsg. Unless isVoiceAIIdentify is set, it then either starts watch-face
 * generation from the text, or appends a user message and an empty pending AI reply to the stored
 * history and starts AIChat with the text. A null response changes nothing.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getStringRes

class AiTranscriptionsAudioFileCallback : ResultCallback<String> {
    override fun handleResponse(response: String?) {
        if (response != null) {
            VoiceManager.speechRecRunning = false
            VoiceManager.sendMsg(response)
            // When isVoiceAIIdentify is true, only sendMsg runs.
            if (!VoiceManager.isVoiceAIIdentify) {

                if (VoiceManager.isSupportAIVoiceWatchface) {

                    AIWatchFaceManager.startGenerate(response)

                } else {
                    val sp = SpStore.userSp
                    // If parsing fails, the list starts empty, and the save below overwrites the
                    // stored history with just the two new entries.
                    val list = try {
                        JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                            Gson().fromJson(it, VoiceMessage::class.java)
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }.toMutableList()
                    VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
                    list.add(
                        VoiceMessage(
                            mType = 1,
                            mContent = response,
                        )
                    )
                    // This mStatus 1 entry must be last. AIChatCallback only updates lastOrNull
                    // and only while its status is 1.
                    list.add(
                        VoiceMessage(
                            mType = 2,
                            mContent = "",
                            mStatus = 1,
                            mAIMode = VoiceManager.mAIMode
                        )
                    )
                    // Saved before the chat request starts, so the placeholder is already stored.
                    sp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                    VoiceManager.postEvent("SEND_VOICE")
                    VoiceManager.AIChat(response, "aiTranscriptionsAudioFile")

                }
            }


        }
    }

    override fun handleError(error: String) {
        // Only the device is told. speechRecRunning is not reset on this path.
        VoiceManager.sendError(getStringRes(R.string.speech_recognition_error))
    }
}
