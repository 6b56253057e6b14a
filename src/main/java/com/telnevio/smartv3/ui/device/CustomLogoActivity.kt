package com.telnevio.smartv3.ui.device

import android.net.Uri
import android.view.View
import com.android.mltcode.paycertificationapi.AppStorage
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.getCropOutputFile
import com.android.mltcode.paycertificationapi.getCropSourceFile
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

/**
 * 裁剪回调处理
 */
class CropCallback(private val activity: CustomLogoActivity) : CropHelper.Callback {
    /**
     * Both URIs are fixed when the callback is created. Cropping reads from the source and writes
     * to the result.
     */
    private val sourceUri = AppStorage.getUriForFile(AppStorage.getCropSourceFile())
    private val resultUri: Uri = Uri.fromFile(AppStorage.getCropOutputFile())

    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")
        // 关闭PopUp
        activity.mSelectAvatarPopup?.dismiss()
        // If the output file is missing, the popup still closes, but the preview and sync button
        // stay as they were.
        if (AppStorage.getCropOutputFile().exists()) {
            // 根据形状处理
            val bitmap = ImageUtils.getBitmap(AppStorage.getCropOutputFile())
            // Round mode crops to a circle; otherwise corners are rounded by roundCornerRadius.
            activity.customBg.setImageBitmap(if (activity.isRound) ImageUtils.toRound(bitmap) else ImageUtils.toRoundCorner(bitmap, activity.roundCornerRadius))
            activity.ivAdd.visibility = View.GONE
            // Sync is only enabled once a cropped image is shown.
            activity.btnSync.isEnabled = true
        }
    }

    override fun getResult(): Uri {
        return resultUri
    }

    override fun getSource(): Uri {
        return sourceUri
    }
}
