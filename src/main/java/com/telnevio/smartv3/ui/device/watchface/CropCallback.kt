/*
 * Handles crop results for the custom watch face screen. It gives the crop helper fixed input and
 * output URIs. When cropping finishes, it closes the avatar popup. If the output file exists, it
 * saves a rounded PNG copy into the dial background directory, adds that path to the activity's
 * list and redraws the background list.
 */
package com.telnevio.smartv3.ui.device.watchface

import android.graphics.Bitmap
import android.net.Uri
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.util.Date

class CropCallback(private val activity: WatchFaceCustomActivity) : CropHelper.CropResultListener {
    /**
     * Both URIs are resolved once, when the callback is built, and are returned unchanged by
     * getTempUri and getResult.
     */
    val sourceUri = SdkBootstrap.instance.getFileUri(DialFileHelper.getCropInputFile(SdkBootstrap.instance))
    val outputUri = Uri.fromFile(DialFileHelper.getCropOutputFile(SdkBootstrap.instance))


    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")  // 裁剪好的图片
        activity.mSelectAvatarPopup?.dismiss()
        // If the output file is missing, nothing is saved, but the popup is still closed.
        if (DialFileHelper.getCropOutputFile(SdkBootstrap.instance).exists()) {
            val cropFile = File(
                DialFileHelper.getDialBgDir(SdkBootstrap.instance),
                DateFormats.getFileNameFormat().format(Date()) + ".png"
            )
            // The !! below throws if the cropped file cannot be decoded into a bitmap.
            val bitmap = ImageUtils.getBitmap(DialFileHelper.getCropOutputFile(SdkBootstrap.instance))
            ImageUtils.save(
                activity.toRound(bitmap!!),
                cropFile,
                Bitmap.CompressFormat.PNG
            )
            activity.mBgFiles.add(cropFile.path)
            activity.showRvBg()
        }
    }

    override fun getResult(): Uri {
        return outputUri
    }

    override fun getTempUri(): Uri {
        return sourceUri
    }
}
