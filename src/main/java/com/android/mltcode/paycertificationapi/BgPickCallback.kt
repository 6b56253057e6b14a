package com.android.mltcode.paycertificationapi

/** A background picked in DialBgFilePickerPopup: its position in the list of paths shown. */
fun interface BgPickCallback {
    fun onPicked(position: Int)
}
