/*
 * Shows speech-recognition and AI-model errors as long toasts and keeps a chat history stored as a
 * JSON list in user storage. Recognized text, from onIdentificationComplete or from a recording
 * result with status 2, adds a user entry and an empty pending reply, then posts sticky events.
 * onAIModelComplete later fills that pending last entry. History writes happen only when
 * VoiceManagerV2.isSupportDevicePhoneVoiceAIChat() is true. Each call reads and rewrites the whole
 * list, so a model answer must arrive after its recognized text has been stored.
 */
package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.model.AITranslation

internal class InitVoiceHandleCallback : VoiceHandleCallback {

    override fun onIdentificationError(msg: String) {
        VoiceManagerV2.sendTranslationResult(msg)
        ToastUtils.showLong(msg)
    }

    override fun onAIModelAIModelError(msg: String) {
        ToastUtils.showLong(msg)
        VoiceManagerV2.onAIModelIdentificationError(msg, "")
    }

    override fun onIdentificationComplete(text: String) {
        if (!VoiceManagerV2.isSupportDevicePhoneVoiceAIChat()) return
        // Stored chat history; an unreadable or missing list counts as empty
        val voices = try {
            JsonParser.parseString(
                SpStore.userSp.getString(VoiceMessage::class.java.name + "_list")
            ).asJsonArray.map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList<VoiceMessage>()
        }.toMutableList()
        LiveEventKeys.postStickyEvent("SEND_VOICE_START_AUTO_REFRESH")
        // The user entry (mType 1) and a placeholder reply (mType 2, mStatus 1, empty content) are
        // added together, so the list ends with the reply that onAIModelComplete fills.
        voices.add(VoiceMessage(mType = 1, mContent = text))
        voices.add(VoiceMessage(mType = 2, mContent = "", mStatus = 1, mAIMode = VoiceManagerV2.mAIMode))
        SpStore.userSp.put(
            VoiceMessage::class.java.name + "_list",
            Gson().toJson(voices)
        )
        // SEND_VOICE is posted only after the updated list has been written.
        LiveEventKeys.postStickyEvent("SEND_VOICE")
    }

    override fun onAIModelComplete(text: String) {
        if (!VoiceManagerV2.isSupportDevicePhoneVoiceAIChat()) return
        val voices = try {
            JsonParser.parseString(
                SpStore.userSp.getString(VoiceMessage::class.java.name + "_list")
            ).asJsonArray.map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList<VoiceMessage>()
        }.toMutableList()
        // An empty history has no pending reply to fill, so the answer is dropped.
        val last = voices.lastOrNull() ?: return
        /**
         * AI识别中
         */
        if (last.mStatus == 1) {
            last.mStatus = 0
            last.mContent = text
            SpStore.userSp.put(
                VoiceMessage::class.java.name + "_list",
                Gson().toJson(voices)
            )
            LiveEventKeys.postStickyEvent("SEND_VOICE")
        }
    }

    override fun onAIModelProcessComplete(text: String) {
    }

    override fun onRecordingResultError(error: String) {
        VoiceManagerV2.sendTranslationResult(error)
        ToastUtils.showLong(error)
    }

    override fun onRecordingResult(aiTranslation: AITranslation?) {
        // Only results with status 2 are added to the history. A null result or any other status
        // is ignored without a toast.
        if (aiTranslation != null && aiTranslation.status == 2) {
            if (!VoiceManagerV2.isSupportDevicePhoneVoiceAIChat()) return
            val voices = try {
                JsonParser.parseString(
                    SpStore.userSp.getString(VoiceMessage::class.java.name + "_list")
                ).asJsonArray.map { Gson().fromJson(it, VoiceMessage::class.java) }
            } catch (e: Exception) {
                emptyList<VoiceMessage>()
            }.toMutableList()
            LiveEventKeys.postStickyEvent("SEND_VOICE_START_AUTO_REFRESH")
            // Null recognized text is stored as an empty user message.
            voices.add(VoiceMessage(mType = 1, mContent = aiTranslation.text ?: ""))
            voices.add(
                VoiceMessage(
                    mType = 2,
                    mContent = "",
                    mStatus = 1,
                    mAIMode = VoiceManagerV2.mAIMode
                )
            )
            SpStore.userSp.put(
                VoiceMessage::class.java.name + "_list",
                Gson().toJson(voices)
            )
            LiveEventKeys.postStickyEvent("SEND_VOICE")
        }
    }
}
