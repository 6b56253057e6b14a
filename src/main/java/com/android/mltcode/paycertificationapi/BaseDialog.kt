package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Base of the popups written against a dialog-like API: the host activity, the container their
 * layout is inflated into, and whether a touch outside cancels them.
 */
open class BaseDialog(activity: Activity) : ActivityPopupWindow(activity) {

    val activity: Activity
        get() = mActivity

    val container: FrameLayout
        get() = contentContainer

    fun setCancelable(cancelable: Boolean) {
        cancelOnTouchOutside = cancelable
    }

    open fun show(anchor: View) {
        showAtCenter(anchor)
    }
}
