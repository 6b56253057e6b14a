/*
 * Bottom popup showing a message and a progress bar, with a layout that subclasses can swap
 * through the layout argument.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.telnevio.smartv3.R

open class ProgressPopup(activity: Activity, layoutResId: Int = R.layout.pop_progress) : BottomPopupWindow(activity) {
    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value

        }
    var messageRes: Int = 0
        private set
    var messageText: String = ""
        private set
    val messageView: TextView
    val progressBar: ProgressBar

    init {
        // Touching outside the popup does not close it.
        isCancelOnTouchOutside = false
        LayoutInflater.from(activity2)
            .inflate(layoutResId, contentContainer)
        messageView = contentContainer.findViewById(R.id.tv_title)
        progressBar = contentContainer.findViewById(com.facebook.R.id.progress_bar)
    }

    /**
     * The two setMessage overloads record their value in separate fields and neither clears the
     * other, so messageRes and messageText can disagree with what is shown.
     */
    fun setMessage(message: Int) {
        messageRes = message
        messageView.setText(message)
    }

    fun setMessage(message: String) {
        messageText = message
        messageView.text = message
    }
}
