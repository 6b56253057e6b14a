package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.File

/**
 * Takes a picture from the gallery or the camera and crops it for a screen: the middle part of the
 * picture in the wanted aspect ratio, scaled to the wanted size, written to the listener's result
 * file. The listener names the files: the picture taken (getTempUri) and the result (getResult).
 * The host activity hands its onActivityResult to [handleActivityResult].
 */
class CropHelper(private val activity: Activity, private val listener: CropResultListener) {

    interface CropResultListener {
        fun getResult(): Uri
        fun getTempUri(): Uri
        fun onCropped(uri: Uri)
    }

    fun openGallery() {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
    }

    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, listener.getTempUri())
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    /**
     * Crops the picture that came back to [aspectX]:[aspectY], [outWidth] x [outHeight] pixels.
     * Returns false for results that are not the helper's (or were cancelled).
     */
    fun handleActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?,
        aspectX: Double, aspectY: Double, outWidth: Int, outHeight: Int,
    ): Boolean {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) return false
        if (resultCode != Activity.RESULT_OK) return false
        val source = if (requestCode == REQUEST_GALLERY) data?.data ?: return false else listener.getTempUri()
        val bitmap = activity.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) } ?: return false
        val cropped = crop(bitmap, aspectX / aspectY, outWidth, outHeight)
        val result = listener.getResult()
        val file = File(requireNotNull(result.path) { "the result must be a file: $result" })
        val format = if (file.name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        if (!FileIOUtils.writeFileFromBytesByStream(file, ImageUtils.bitmap2Bytes(cropped, format, 100))) return false
        listener.onCropped(result)
        return true
    }

    companion object {
        const val REQUEST_GALLERY = 0x5101
        const val REQUEST_CAMERA = 0x5102

        /** The middle of [bitmap] in the [ratio] (width / height), scaled to [width] x [height]. */
        @JvmStatic
        fun crop(bitmap: Bitmap, ratio: Double, width: Int, height: Int): Bitmap {
            var w = bitmap.width
            var h = bitmap.height
            if (w.toDouble() / h > ratio) w = (h * ratio).toInt().coerceAtLeast(1) else h = (w / ratio).toInt().coerceAtLeast(1)
            val middle = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
            return Bitmap.createScaledBitmap(middle, width, height, true)
        }
    }
}
