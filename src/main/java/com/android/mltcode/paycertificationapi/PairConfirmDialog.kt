package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * Shown while a watch is being paired: its picture (iconView), the title, a tip to confirm on the
 * watch, and one button. The button (and notifyConfirm) runs the action set by setOnConfirm, which
 * stops the pairing. The screen dismisses it once the watch is bound.
 */
class PairConfirmDialog(activity: Activity) : BottomPopupWindow(activity) {

    val iconView: ImageView
    private val tipView: TextView
    private var onConfirm: (() -> Unit)? = null

    init {
        cancelOnTouchOutside = false
        LayoutInflater.from(mActivity).inflate(R.layout.pop_pair_confirm, contentContainer)
        iconView = contentContainer.findViewById(R.id.iv)
        tipView = contentContainer.findViewById(R.id.pop_pair_confirm_tv_tip)
        contentContainer.findViewById<TextView>(R.id.tv).setOnClickListener { notifyConfirm() }
    }

    fun setTipVisible(visible: Boolean) {
        tipView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun notifyConfirm() {
        onConfirm?.invoke()
    }
}
