package com.telnevio.smartv3.util

import android.view.View
import com.blankj.utilcode.util.SizeUtils

/** Moves the content of [view] down by [offsetDp] (top padding), e.g. below a bar laid over it. */
fun applyTopOffset(view: View, offsetDp: Float) {
    view.setPadding(view.paddingLeft, SizeUtils.dp2px(offsetDp), view.paddingRight, view.paddingBottom)
}
