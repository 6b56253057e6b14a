/*
 * Supplies fixed source and result locations to the crop helper, and when cropping finishes, loads
 * the cropped file as the screensaver bitmap and syncs it to the device through the activity.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.net.Uri
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

class AvatarCropCallback(private val activity: ChargeMainActivity) : CropHelper.CropCallback {
    private val sourceUri: Uri = SdkBootstrap.toUri(DialFileHelper.getDirectory(SdkBootstrap))
    private val resultUri: Uri = Uri.fromFile(DialFileHelper.getFile(SdkBootstrap))
    
    /**
     * 获取源文件Uri
     */
    override fun getSourceUri(): Uri = sourceUri
    
    /**
     * 获取裁剪结果Uri
     */
    override fun getResult(): Uri = resultUri
    
    /**
     * 裁剪完成后的回调
     */
    override fun onCropped(uri: Uri) {
        // The uri argument is only logged; the image is read from the fixed result file.
        LogUtils.d("onCropped => $uri")
        
        activity.mSelectAvatarPopup?.dismiss()
        
        // If no file exists, the popup still closes but nothing is synced.
        if (DialFileHelper.getFile(SdkBootstrap).exists()) {
            val avatarBitmap = ImageUtils.getBitmap(DialFileHelper.getFile(SdkBootstrap))
            // A null bitmap makes !! throw; a null mScreensaver skips the assignment, yet
            // syncScreensaver still runs.
            activity.mScreensaver?.bitmap = avatarBitmap!!
            activity.syncScreensaver()
        }
    }
}
