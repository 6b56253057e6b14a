/*
 * Saves a captured camera frame as a JPEG on a background thread through ThreadUtils.SimpleTask.
 * The activity supplies the rotated bitmap and the time-based file name. Below Android Q the
 * bitmap is written to a file in the SDK picture directory and then scanned. From Q on, it is
 * written through a pending MediaStore entry under DCIM and the app name.
 */
package com.telnevio.smartv3.ui.device

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.android.cameraview.CameraView
import java.io.IOException
import java.io.OutputStream
import java.util.Date

class SaveImageTask(
    private val activity: CameraActivity,
    private val view: CameraView,
    private val imageData: ByteArray
) :
    ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        // The raw capture bytes are turned into a bitmap by the activity, using the camera facing
        // and the activity's display orientation.
        val rotated = activity.getBitmap(view.facing, activity.mDisplayOrientation, imageData)
        // The name comes from the activity's mFormat applied to the current time, so two saves in
        // the same formatted instant get the same name.
        val fileName = activity.mFormat.format(Date()) + ".jpg"
        val mediaFile = DialFileHelper.getFile(SdkBootstrap.PICTURE_DIR, fileName)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ImageUtils.save(rotated, mediaFile, Bitmap.CompressFormat.JPEG)
            // Asks the media scanner to index the new file so it shows up in galleries.
            FileUtils.notifySystemToScan(mediaFile)
        } else {
            // Scoped storage: insert a pending MediaStore entry, write into it, then publish it
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + AppUtils.getAppName())
            // A pending entry stays hidden from other apps until IS_PENDING is set back to 0
            // below.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val insertUri = Utils.getApp().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            // When the insert returns no Uri, the method returns without writing anything.
            if (insertUri == null) {
                return null
            }
            var out: OutputStream? = null
            try {
                out = Utils.getApp().contentResolver.openOutputStream(insertUri)
                // The image is compressed at quality 100. A null stream makes out!! throw, which
                // the catch below handles like any other write failure.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out!!)
                contentValues.clear()
                // Clearing first makes the update change only the pending flag, which publishes
                // the finished image.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                Utils.getApp().contentResolver
                    .update(insertUri, contentValues, null, null)
            } catch (e: Exception) {
                // On failure the pending row is deleted so no empty entry is left in the gallery.
                Utils.getApp().contentResolver.delete(insertUri, null, null)
                e.printStackTrace()
            } finally {
                try {
                    // Runs after both success and failure; the bitmap must not be used after it is
                    // recycled.
                    out?.close()
                    rotated.recycle()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * There is no work to do on the main thread after saving.
     */
    override fun onSuccess(result: Void?) {}
}
