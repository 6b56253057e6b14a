/*
 * Turns captured camera bytes into a bitmap through the activity and saves it as a JPEG in the
 * public DCIM area on a background thread. Before Android Q it writes a plain file and asks the
 * media scanner to index it. On Q and later it goes through MediaStore instead. Orientation,
 * camera facing and the timestamp format are read from the activity.
 */
package com.telnevio.smartv3.ui.device

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.android.mltcode.paycertificationapi.FileHelper
import com.android.mltcode.paycertificationapi.PublicDirType
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.android.cameraview.CameraView
import java.io.IOException
import java.io.OutputStream
import java.util.Date

class PhotoSaveTask(private val activity: CameraActivity, private val cameraView: CameraView, private val bytes: ByteArray) : ThreadUtils.SimpleTask<Void>() {
    /**
     * Left empty, so the caller gets no signal of whether saving worked.
     */
    override fun onSuccess(result: Void?) {
    }

    override fun doInBackground(): Void? {
        var bitmap = activity.getBitmap(cameraView.facing, activity.mDisplayOrientation, bytes)
        val displayName = activity.mFormat.format(Date()) + ".jpg"
        // This file path is used only by the pre-Q branch.
        val file = FileHelper.publicFile(PublicDirType.DCIM, displayName)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < Build.VERSION_CODES.Q) {
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
            FileUtils.notifySystemToScan(file)
        } else {
            // Scoped storage: insert a pending MediaStore entry, write it, then publish it
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            // Places the image under DCIM/<app name>.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + AppUtils.getAppName())
            // While pending, the entry is hidden from other apps; this stays set until the update
            // after writing.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val uri = Utils.getApp().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri == null) {
                // No row could be created, so the task returns without saving anything.
                return null
            }
            var os: OutputStream? = null
            try {
                os = Utils.getApp().contentResolver.openOutputStream(uri)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                Utils.getApp().contentResolver.update(uri, contentValues, null, null)
            } catch (e: Exception) {
                // Removes the pending row on any failure, so no empty or partial image is left in
                // the gallery.
                Utils.getApp().contentResolver.delete(uri, null, null)
                e.printStackTrace()
            } finally {
                try {
                    os?.close()
                    // Runs in finally, so the bitmap's memory is released whether or not the write
                    // succeeded.
                    bitmap.recycle()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

}
