/*
 * A TextWatcher that caps text at maxBytes of UTF-8 by trimming from the end after each edit; the
 * other two callbacks do nothing.
 */
package com.android.mltcode.paycertificationapi

import android.text.Editable
import android.text.TextWatcher

import java.nio.charset.StandardCharsets

open class Utf8LimitTextWatcher(val maxBytes: Int) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Drop trailing characters until the UTF-8 encoding fits within maxBytes
        while (editable.toString().toByteArray(StandardCharsets.UTF_8).size > maxBytes) {
            editable?.delete(editable.length - 1, editable.length)
        }
    }
}
