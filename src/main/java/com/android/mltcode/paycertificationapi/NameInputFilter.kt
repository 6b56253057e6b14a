package com.android.mltcode.paycertificationapi

import android.text.InputFilter
import android.text.Spanned

/** Keeps out of a name the characters a file name cannot hold (the name becomes a file and a folder). */
class NameInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filterNot { it in FORBIDDEN || it.isISOControl() }
        return if (kept.length == end - start) null else kept
    }

    private companion object {
        const val FORBIDDEN = "\\/:*?\"<>|"
    }
}
