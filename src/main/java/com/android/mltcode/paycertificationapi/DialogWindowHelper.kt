package com.android.mltcode.paycertificationapi

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup

/** The window of the app's dialog fragments: a full-width card in the middle of a dimmed screen. */
object DialogWindowHelper {

    fun applyWindowStyle(dialog: Dialog) {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    fun setDimAmount(dialog: Dialog) {
        dialog.window?.setDimAmount(0.6f)
    }

    /** No window padding, so the card spans the screen's width. */
    fun applyInsets(dialog: Dialog) {
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
    }

    fun applyAnimation(dialog: Dialog) {
        dialog.window?.setWindowAnimations(android.R.style.Animation_Dialog)
    }
}
