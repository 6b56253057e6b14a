package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Context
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

    open fun show() = showOnContent()

    /** The view the subclass's layout goes into, and the activity it shows over (ListPopupWindow's names). */
    val convertView: FrameLayout get() = contentContainer
    val hostActivity: Activity get() = mActivity
    val onShowCallback: (() -> Unit)? get() = onShow

    /** Whether showing darkens the activity behind. */
    fun setDimBackground(dim: Boolean) {
        dimBehind = dim
    }
}
