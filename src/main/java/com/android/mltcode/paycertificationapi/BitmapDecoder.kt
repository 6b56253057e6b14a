package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes image files at most MAX_SIZE px on their longer side (large photos are sampled down). */
object BitmapDecoder {
    const val MAX_SIZE = 1024

    @JvmStatic
    fun decodeFile(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
