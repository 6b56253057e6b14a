package com.android.mltcode.paycertificationapi

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** Popups around a view (tips, bubbles): [contentView] in a popup of its own size. */
object PopupHelper {
    @JvmStatic
    fun createPopup(context: Context, contentView: View): PopupWindow =
        PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
