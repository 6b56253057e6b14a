package com.telnevio.smartv3.util

import com.blankj.utilcode.util.Utils

/** The text of the string resource [resId] in the app's language. */
fun formatText(resId: Int): String = Utils.getApp().getString(resId)
