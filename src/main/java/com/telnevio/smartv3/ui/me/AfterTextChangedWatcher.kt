/*
 * Adapts one lambda to TextWatcher: only the after-change event is passed on, with its Editable,
 * and the other two callbacks do nothing.
 */
package com.telnevio.smartv3.ui.me

import android.text.Editable
import android.text.TextWatcher

class AfterTextChangedWatcher(private val callback: (Editable?) -> Unit) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        callback(editable)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
