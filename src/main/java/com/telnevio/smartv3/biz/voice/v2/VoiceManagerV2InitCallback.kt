/*
 * Keeps a locally stored chat history in step with voice-pipeline events. The history is a JSON
 * array in user preferences under the class name plus "_list". Each handler reads the whole list,
 * changes it, and writes all of it back. A final recognized or translated text adds a user message
 * and an empty AI placeholder. A finished AI reply fills in the last message. These updates run
 * only when VoiceManagerV2 reports phone voice AI chat support. Errors are shown as toasts and
 * passed back to VoiceManagerV2.
 */
package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.model.AITranslation

class VoiceManagerV2InitCallback : VoiceHandleCallback {

    override fun onAIModelAIModelError(msg: String) {
        ToastUtils.showLong(msg)
        // The error is reported with an empty second argument after it is shown to the user.
        VoiceManagerV2.onAIModelIdentificationError(msg, "")
    }

    override fun onAIModelComplete(text: String) {
        if (VoiceManagerV2.isSupportDevicePhoneVoiceAIChat()) {
            val sp = SpStore.userSp
            // A missing value, malformed JSON or a non-array value makes parsing throw, so the
            // handler goes on with an empty list instead of failing.
            val list = try {
                JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                    Gson().fromJson(it, VoiceMessage::class.java)
                }
            } catch (e: Exception) {
                emptyList<VoiceMessage>()
            }.toMutableList()
            // If the history is empty, there is no message to fill in, so nothing is stored or
            // tracked.
            val mVoiceMessage = list.lastOrNull() ?: return
            // Only a last message with status 1 is filled. For example, [user, AI status 1]
            // becomes [user, AI with text, status 0]. A second completion then finds status 0 and
            // changes nothing.
            if (mVoiceMessage.mStatus == 1) {
                mVoiceMessage.mStatus = 0
                mVoiceMessage.mContent = text
                // mVoiceMessage is an element of list, so serializing list saves the edited reply.
                SpStore.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                EventTracker.track("SEND_VOICE")
            }
        }
    }

    override fun onAIModelProcessComplete(text: String) {
    }

    override fun onIdentificationComplete(text: String) {
        if (VoiceManagerV2.isSupportDevicePhoneVoiceAIChat()) { //1.开启自动刷新
            val sp = SpStore.userSp
            val list = try {
                JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                    Gson().fromJson(it, VoiceMessage::class.java)
                }
            } catch (e: Exception) {
                emptyList<VoiceMessage>()
            }.toMutableList()
            EventTracker.track("SEND_VOICE_START_AUTO_REFRESH")
            // The user's recognized text is added first, then the AI placeholder after it, so the
            // placeholder is the last element that onAIModelComplete later reads.
            list.add(
                VoiceMessage(
                    mMessageType = 1,
                    mContent = text
                )
            )

            //先本地添加一个AI消息用来占位
            list.add(
                VoiceMessage(
                    mMessageType = 2,
                    mContent = "",
                    mType = 1,
                    mAiMode = VoiceManagerV2.mAIMode,
                )
            )
            // The whole list is serialized again and replaces the stored value.
            SpStore.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
            EventTracker.track("SEND_VOICE")

        }
    }

    /**
     * This passes through to the interface's empty default, so the event does nothing here.
     */
    override fun onIdentificationEndSuccess() {
        super.onIdentificationEndSuccess()
    }

    override fun onIdentificationError(msg: String) {
        // Error text goes back through the translation-result path and is also shown as a toast.
        VoiceManagerV2.sendTranslationResult(msg)
        ToastUtils.showLong(msg)
    }

    override fun onIdentificationProcessComplete(text: String) {
        super.onIdentificationProcessComplete(text)
    }

    override fun onIdentificationStartSuccess() {
        super.onIdentificationStartSuccess()
    }

    override fun onRecordingBeforeRecording() {
        super.onRecordingBeforeRecording()
    }

    override fun onRecordingResult(translation: AITranslation?) {
        // Only results with status 2 add messages. A null translation or any other status is
        // ignored.
        if (translation?.status == 2 && VoiceManagerV2.isSupportDevicePhoneVoiceAIChat()
        ) {
            //1.开启自动刷新
            val sp = SpStore.userSp
            val list = try {
                JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                    Gson().fromJson(it, VoiceMessage::class.java)
                }
            } catch (e: Exception) {
                emptyList<VoiceMessage>()
            }.toMutableList()
            EventTracker.track("SEND_VOICE_START_AUTO_REFRESH")
            list.add(
                VoiceMessage(
                    mMessageType = 1,
                    mContent = translation?.text ?: ""
                )
            )

            //先本地添加一个AI消息用来占位
            list.add(
                VoiceMessage(
                    mMessageType = 2,
                    mContent = "",
                    mType = 1,
                    mAiMode = VoiceManagerV2.mAIMode,
                )
            )
            SpStore.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
            EventTracker.track("SEND_VOICE")
        }
    }

    override fun onRecordingResultError(error: String) {
         // This is handled the same way as a recognition error: the error is sent back as the
         // result and shown as a toast.
         VoiceManagerV2.sendTranslationResult(error)
        ToastUtils.showLong(error)
    }

    override fun onRecordingStartRecording() {
        super.onRecordingStartRecording()
    }

    override fun onRecordingStop() {
        super.onRecordingStop()
    }
}
