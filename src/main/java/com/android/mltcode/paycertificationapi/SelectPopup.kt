package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R

/** The bottom choice of where a QR code comes from: scan it with the camera, or pick a picture. */
class SelectPopup(activity: Activity) : BottomPopupWindow(activity) {

    private var onScan: (() -> Unit)? = null
    private var onAlbum: (() -> Unit)? = null

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_select, contentContainer)
        contentContainer.findViewById<View>(R.id.tv_scan).setOnClickListener { onScan?.invoke() }
        contentContainer.findViewById<View>(R.id.tv_album).setOnClickListener { onAlbum?.invoke() }
        contentContainer.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    fun setOnScanClick(action: () -> Unit) {
        onScan = action
    }

    fun setOnAlbumClick(action: () -> Unit) {
        onAlbum = action
    }
}
