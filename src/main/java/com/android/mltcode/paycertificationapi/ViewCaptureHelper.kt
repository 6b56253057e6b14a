package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import java.io.File

/** Pictures of the screens that are shared as images. */
object ViewCaptureHelper {

    /** [view] drawn into a bitmap; a scrolling view with all of its content. */
    fun captureView(view: View): Bitmap {
        val content = (view as? ViewGroup)?.takeIf { it.childCount == 1 }?.getChildAt(0)
        val height = maxOf(view.height, content?.height ?: 0, 1)
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), height, Bitmap.Config.ARGB_8888)
        (content ?: view).draw(Canvas(bitmap))
        return bitmap
    }
}

/** The picture a screen shares: one file in the share directory, overwritten by each share. */
fun getShareImageFile(key: Any? = null): File = File(SdkBootstrap.dir(DirType.SHARE), "share_image.jpg")
