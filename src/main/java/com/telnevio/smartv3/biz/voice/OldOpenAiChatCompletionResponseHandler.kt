/*
 * Handles the recognized text from a speech request. It first forwards the text to VoiceManager,
 * then does one of three things: stops, hands the text to AIWatchFaceManager, or stores the turn
 * and starts a chat completion. When storing, it appends the user's text and an empty pending
 * reply to the saved voice message list. OpenAiChatCompletionTask later fills in the last stored
 * message only when its mStatus is 1, which matches the placeholder added here.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.getResString

@Suppress("DEPRECATION")
class OldOpenAiChatCompletionResponseHandler : ResponseHandler<String> {
    override fun handleResponse(text: String?) {
        if (text == null) return

        // Cleared before any branch, so every non-null text resets the recognition flag.
        VoiceManager.speechRecRunning = false
        VoiceManager.sendMsg(text)
        // With isVoiceAIIdentify set, the text only goes through sendMsg and no watchface or chat
        // step follows.
        if (VoiceManager.isVoiceAIIdentify) return
        if (VoiceManager.isSupportAIVoiceWatchface) {
            // AI watchface
            AIWatchFaceManager.startGenerate(text)
            return
        }

        // Stored voice messages, empty when missing or unreadable
        val sp = SpStore.getUserSp()
        val list = try {
            JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray
                    .map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList<VoiceMessage>()
        }.toMutableList()
        VoiceManager.postEvent("SEND_VOICE_START_AUTO_REFRESH")
        // Two entries are appended in order: the user's text as type 1, then an empty type 2 reply
        // with status 1 and the current mAIMode. The list is then saved back under the same key.
        list.add(VoiceMessage(mType = 1, mContent = text))
        list.add(VoiceMessage(mType = 2, mContent = "", mStatus = 1, mAIMode = VoiceManager.mAIMode))
        SpStore.getUserSp().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
        VoiceManager.postEvent("SEND_VOICE")
        // Runs after the list is saved, so the pending reply already exists when streamed text
        // arrives.
        VoiceManager.openAiChatCompletion(text)
    }

    override fun handleError(error: String) {
        // An error containing invalid_request_error shows the API key tip; any other error shows
        // the generic request error.
        if (error.contains("invalid_request_error")) {
            VoiceManager.sendError(R.string.invalid_api_key_tip.getResString())
        } else {
            VoiceManager.sendError(R.string.openai_request_error.getResString())
        }
    }
}
