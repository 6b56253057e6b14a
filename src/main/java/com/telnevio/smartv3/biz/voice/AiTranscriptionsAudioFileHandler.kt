/*
 * Takes recognized speech text, clears the speech-recognition flag and sends the text on, then
 * either starts an AI watch face from it or opens an AI chat round. For chat, it appends the
 * user's text and an empty reply entry with status 1 to the stored voice message list. It saves
 * that list and only then calls AIChat, so chat stream handlers reading the last stored message
 * find the pending reply.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getStringById

class AiTranscriptionsAudioFileHandler : ResponseHandler<String> {
    override fun handleResponse(text: String?) {
        // A null result is ignored: no flag is reset and no error is sent.
        text ?: return
        VoiceManager.setSpeechRecRunning(false)
        VoiceManager.sendMsg(text)
        if (!VoiceManager.isVoiceAIIdentify()) {
            if (VoiceManager.isSupportAIVoiceWatchface()) {
                AIWatchFaceManager.startGenerateDefaults(text)
            } else {
                val prefs = SpStore.getUserSp()
                val tVoiceMessage: MutableList<VoiceMessage> = try {
                    JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                        Gson().fromJson(it, VoiceMessage::class.java)
                    }
                } catch (e: Exception) {
                    emptyList()
                }.toMutableList()
                VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
                tVoiceMessage.add(
                    VoiceMessage(
                        mType = 1,
                        mContent = text
                    )
                )
                // This empty status-1 entry is the one the chat stream handlers fill in chunk by
                // chunk and close with status 0.
                tVoiceMessage.add(
                    VoiceMessage(
                        mType = 2,
                        mContent = "",
                        mStatus = 1,
                        mMode = VoiceManager.mAIMode
                    )
                )
                SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(tVoiceMessage))
                VoiceManager.postEvent("SEND_VOICE")
                VoiceManager.AIChat(text, "aiTranscriptionsAudioFile")
            }
        }
    }

    override fun handleError(error: String) {
        VoiceManager.sendError(getStringById(R.string.speech_recognition_error))
    }
}
