/*
 * Reacts to a finished image crop by loading the cropped file, shaping it to the dial's outline
 * and showing it as the dial background. The crop helper gets a temp Uri and a result Uri from
 * this class, and onCropped reads the result file directly, using its own uri only for logging.
 */
package com.telnevio.smartv3.ui.device.dial

import android.net.Uri
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

/**
 * Crop callback
 * 处理裁剪结果回调
 */
class CropResultCallback(private val activity: BaseDialCustomizeActivity) :
    CropHelper.CropResultListener {
    /**
     * Both Uris are fixed at construction, so every crop through this callback reuses the same
     * temp and result files.
     */
    private val tempUri = SdkBootstrap.getUriForFile(DialFileHelper.getTempFile(SdkBootstrap))
    private val resultUri = Uri.fromFile(DialFileHelper.getResultFile(SdkBootstrap))

    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")
        activity.mSelectAvatarPopup?.dismiss()
        // If no result file exists, nothing is set and the previous background stays.
        if (DialFileHelper.getResultFile(SdkBootstrap).exists()) {
            val temp = ImageUtils.getBitmap(DialFileHelper.getResultFile(SdkBootstrap))
            val bgImg = if (activity.isRound) {
                ImageUtils.toRound(temp)
            } else {
                //Square and rounded-corner square
                //方形和圆角方形
                ImageUtils.toRoundCorner(temp, activity.roundCornerRadius)
            }
            activity.customizeDialBg.setImageBitmap(bgImg)
        }
    }

    override fun getResult() = resultUri

    override fun getTempUri() = tempUri

}
