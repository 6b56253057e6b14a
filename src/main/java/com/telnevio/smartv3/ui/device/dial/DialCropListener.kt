/*
 * Image cropper callback for a dial customize screen. It gives the cropper fixed source and result
 * URIs built from CropPaths. When cropping ends, it closes the avatar popup, loads the result file
 * as a bitmap, rounds it and shows it as the dial background.
 */
package com.telnevio.smartv3.ui.device.dial

import android.net.Uri
import com.android.mltcode.paycertificationapi.CropFiles
import com.android.mltcode.paycertificationapi.CropPaths
import com.android.mltcode.paycertificationapi.ImageCropper
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

class DialCropListener(private val activity: BaseDialCustomizeActivity) : ImageCropper.Callback {
  override fun onCropped(uri: Uri) {
    LogUtils.d("onCropped => $uri")
    activity.mSelectAvatarPopup?.dismiss()
    // If no result file exists, only the popup is closed and the current background stays.
    if (CropPaths.resultFile(CropFiles).exists()) {
      var bitmap = ImageUtils.getBitmap(CropPaths.resultFile(CropFiles))
      // A round dial gets a fully round image; any other dial gets corners cut to the activity's
      // radius.
      bitmap = if (activity.isRound()) {
        ImageUtils.toRound(bitmap)
      } else {
        ImageUtils.toRoundCorner(bitmap, activity.roundCornerRadius.toFloat())
      }
      activity.customizeDialBg.setImageBitmap(bitmap)
    }
  }

  /**
   * Both URIs are computed once, when the listener is created.
   */
  override val source: Uri =
    CropFiles.toUri(CropPaths.sourceFile(CropFiles))
  override val result: Uri =
    Uri.fromFile(CropPaths.resultFile(CropFiles))
}
