package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R

/** The bottom choice of where a picture comes from: take one with the camera, or pick one from the album. */
class AvatarPopup(activity: Activity) : BottomPopupWindow(activity) {

    private var onCamera: (() -> Unit)? = null
    private var onAlbum: (() -> Unit)? = null

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_avatar, contentContainer)
        contentContainer.findViewById<View>(R.id.tv_camera).setOnClickListener { onCamera?.invoke() }
        contentContainer.findViewById<View>(R.id.tv_album).setOnClickListener { onAlbum?.invoke() }
        contentContainer.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    fun setOnCameraClick(action: () -> Unit) {
        onCamera = action
    }

    fun setOnAlbumClick(action: () -> Unit) {
        onAlbum = action
    }
}
