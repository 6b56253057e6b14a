/*
 * Maps the EXIF orientation of JPEG bytes held in memory to a clockwise turn in degrees; any
 * failure to read the bytes gives 0 instead of an exception.
 */
package com.android.mltcode.paycertificationapi

import android.media.ExifInterface
import java.io.ByteArrayInputStream

/** How far a JPEG is turned, from its EXIF orientation: 0, 90, 180 or 270 degrees. */
object ImageRotation {
    @JvmStatic
    fun getRotateDegree(jpeg: ByteArray): Int = try {
        // A missing tag reads as ORIENTATION_NORMAL, and flipped or transposed values also fall to
        // else, giving 0.
        when (ExifInterface(ByteArrayInputStream(jpeg)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }
}
