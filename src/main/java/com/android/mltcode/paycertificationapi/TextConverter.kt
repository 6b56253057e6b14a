package com.android.mltcode.paycertificationapi

/** Notification texts (styled char sequences) as plain strings. */
object TextConverter {
    fun toText(text: CharSequence?): String = text?.toString().orEmpty()
}
