package com.telnevio.smartv3.model

import android.app.Activity
import android.content.Intent
import com.telnevio.smartv3.ui.ai_note.AiNoteActivity
import com.telnevio.smartv3.ui.translate.sparkchain.TranslateSessionListActivity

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

/** Opens [function]; a function without a screen of its own opens nothing. */
fun Activity.toAIFunction(function: AIFunction) {
    val intent = if (function.openChatActivity) function.openIntent else when (function.type) {
        AIFunctionType.AI_NOTE -> Intent(this, AiNoteActivity::class.java)
        AIFunctionType.SIMULTANEOUS_INTERPRETATION -> Intent(this, TranslateSessionListActivity::class.java)
        else -> null
    }
    intent?.let { startActivity(it) }
}
