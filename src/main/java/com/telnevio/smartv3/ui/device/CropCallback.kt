/*
 * Supplies CropHelper with fixed source and output URIs for a crop. When a crop completes, it
 * loads the output file and rounds it according to the activity's settings. It then shows the
 * image in customBg and enables the sync button.
 */
package com.telnevio.smartv3.ui.device

import android.net.Uri
import android.view.View
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.FilePaths
import com.android.mltcode.paycertificationapi.cropOutputFile
import com.android.mltcode.paycertificationapi.cropSourceFile
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

class CropCallback(private val activity: CustomLogoActivity) : CropHelper.Callback {

    private val sourceUri: Uri
    private val outputUri: Uri

    init {
        // Both URIs are built once per instance from the same FilePaths files that onCropped later
        // reads back.
        sourceUri = FilePaths.uriForFile(FilePaths.cropSourceFile())
        outputUri = Uri.fromFile(FilePaths.cropOutputFile())
    }

    override fun getResult(): Uri = outputUri

    override fun getSourceUri(): Uri = sourceUri

    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")
        activity.mSelectAvatarPopup?.dismiss()
        val path = FilePaths.cropOutputFile()
        // The uri argument is only logged, and the image is read from cropOutputFile. If that file
        // is absent the popup still closes, but the views are left unchanged.
        if (path.exists()) {
            val bitmap = ImageUtils.getBitmap(path)
            val roundBitmap = bitmap.run {
                // isRound picks a full circle; otherwise corners are rounded by roundCornerRadius.
                if (activity.isRound) ImageUtils.toRound(this)
                else ImageUtils.toRoundCorner(this, activity.roundCornerRadius)
            }
            activity.customBg.setImageBitmap(roundBitmap)
            activity.ivAdd.visibility = View.GONE
            activity.btnSync.isEnabled = true
        }
    }

}
