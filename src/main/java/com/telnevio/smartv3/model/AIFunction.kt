package com.telnevio.smartv3.model

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.AIChatActivity
import com.telnevio.smartv3.ui.ai_note.AiNoteActivity
import com.telnevio.smartv3.ui.translate.sparkchain.TranslateSessionListActivity
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.component.BleCache

/**
 * One AI function as the AI screens show it: its card (title, description, background, icon; a hot
 * one stands out) and what opening it starts: [openIntent] when [openChatActivity], else the
 * screen of its [type].
 */
data class AIFunction(
    val type: AIFunctionType,
    val title: String,
    val bg: Int,
    val desc: String,
    val icon: Int,
    val isHot: Boolean = false,
    val openChatActivity: Boolean = false,
    val openIntent: Intent? = null,
)

/**
 * The AI functions the bound watch offers, in the AI tab's order: the AI chat (when the watch's AI
 * service is supported), AI notes (an AI note watch), interpretation records (a watch with
 * simultaneous translation) and the health Q&A.
 */
fun getAIFunction(): List<AIFunction> {
    val chat = Intent(Utils.getApp(), AIChatActivity::class.java)
    return mutableListOf<AIFunction>().apply {
        if (DeviceStatus.isAiServiceSupported()) {
            add(AIFunction(AIFunctionType.AI, DeviceCapabilities.getAiServiceTitle(DeviceStatus.getAiModelService()),
                R.drawable.ai_function_chat_bg, getString(R.string.ai_chat_desc), DeviceStatus.getVoiceIconRes(),
                isHot = true, openChatActivity = true, openIntent = chat))
        }
        if (DeviceStatus.isAiNoteDevice(BleCache.mBleName)) {
            add(AIFunction(AIFunctionType.AI_NOTE, getString(R.string.ai_note), R.drawable.ai_function_note_bg,
                getString(R.string.ai_note_desc), R.drawable.icon_ai_function_note))
        }
        if (DeviceCapabilities.supportsSimultaneousTranslation()) {
            add(AIFunction(AIFunctionType.SIMULTANEOUS_INTERPRETATION, getString(R.string.interpretation_record),
                R.drawable.ai_function_interpretation_bg, getString(R.string.interpretation_desc), R.drawable.icon_translate_face))
        }
        add(AIFunction(AIFunctionType.HEALTH_QA, getString(R.string.health_qa), R.drawable.ai_function_health_qa_bg,
            getString(R.string.health_qa_desc), R.drawable.icon_ai_function_health_qa,
            openChatActivity = true, openIntent = Intent(chat)))
    }
}

/**
 * Opens [function]; a function without a screen of its own opens nothing. The chat screen gets the
 * function's title (mArg0) and type (mArg1).
 */
fun Activity.toAIFunction(function: AIFunction) {
    val intent = if (function.openChatActivity) function.openIntent?.putExtra("mArg0", function.title)
        ?.putExtra("mArg1", function.type.type) else when (function.type) {
        AIFunctionType.AI_NOTE -> Intent(this, AiNoteActivity::class.java)
        AIFunctionType.SIMULTANEOUS_INTERPRETATION -> Intent(this, TranslateSessionListActivity::class.java)
        else -> null
    }
    intent?.let { startActivity(it) }
}
