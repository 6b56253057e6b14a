package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

/**
 * Base of the app's content popups (calendar, pickers, lists): an ActivityPopupWindow whose
 * subclasses inflate their layout into contentContainer; show() puts it over the activity's content.
 */
open class BasePopup(activity: Activity) : ActivityPopupWindow(activity) {

    val activity2: Activity get() = mActivity
    val context: Context get() = mActivity
    val mContext: Context get() = mActivity
    val contentLayout: FrameLayout get() = contentContainer
    val mContentView: FrameLayout get() = contentContainer

    var isCancelOnTouchOutside: Boolean
        @JvmName("isCancelOnTouchOutside") get() = cancelOnTouchOutside
        @JvmName("assignCancelOnTouchOutside") set(value) {
            cancelOnTouchOutside = value
        }

    /** The activity it shows over, and the container its layout goes in, under the names ListPopupWindow uses. */
    val hostActivity: Activity get() = mActivity
    val convertView: FrameLayout get() = contentContainer

    /** Runs once it shows (ActivityPopupWindow.onShow). */
    var onShowCallback: (() -> Unit)?
        get() = onShow
        set(value) {
            onShow = value
        }

    /** Whether the screen around the content is darkened while it shows. */
    fun setDimBackground(dim: Boolean) {
        rootLayout.setBackgroundColor(if (dim) 0x66000000 else Color.TRANSPARENT)
    }

    open fun show() = showOnContent()
}
