package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.MessagePopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.AiKeySetActivity

/** Tells the user that AI faces need their AI key; confirming opens the key's screen. */
fun showAiKeyPopup(context: Context) {
    val activity = context as? Activity ?: return
    MessagePopup(activity).apply {
        setTitleRes(R.string.ai_key_set)
        setContentRes(R.string.ai_key_needed)
        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.confirm) {
            activity.startActivity(Intent(activity, AiKeySetActivity::class.java))
            true
        }
        showOnContent()
    }
}
