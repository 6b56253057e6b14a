package com.telnevio.smartv3.ui.device.watchface

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import com.android.mltcode.paycertificationapi.BaseDialViews
import com.android.mltcode.paycertificationapi.CropStorage
import com.android.mltcode.paycertificationapi.DateFormatter2
import com.android.mltcode.paycertificationapi.ImageCropper
import com.android.mltcode.paycertificationapi.pictureDir
import com.android.mltcode.paycertificationapi.sourceFile
import com.android.mltcode.paycertificationapi.tempFile
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import java.io.File
import java.util.Date

class WatchFaceCustomActivity {
    /**
     * application must be non-null; the !! throws before BaseDialViews is constructed.
     */
    class CustomDialViews(private val activity: WatchFaceCustomActivity, application: Application?) : BaseDialViews(application!!) {
        override fun initViews() {
            // The root view comes from the activity. Every other view is looked up in dialogView.
            setRootView(activity.findViewById(R.id.root_view))
            setBackgroundView(dialogView.findViewById(R.id.customizeDialBg))
            setStepControl(dialogView.findViewById(R.id.controlViewStep))
            setHrControl(dialogView.findViewById(R.id.controlViewHr))
            setCaControl(dialogView.findViewById(R.id.controlViewCa))
            setDisControl(dialogView.findViewById(R.id.controlViewDis))
            setDigitalTimeView(dialogView.findViewById(R.id.timeDigitalView))
            setTimePointView(dialogView.findViewById(R.id.timePointView))
            setTimeScaleView(dialogView.findViewById(R.id.timeScaleView))
        }
    }

    class CropResultCallback(private val activity: WatchFaceCustomActivity) : ImageCropper.Callback {
        /**
         * Both URIs are fixed when the callback is built, so every crop goes to the same temp
         * file.
         */
        private val outputUri = Uri.fromFile(CropStorage.tempFile())
        private val sourceUri = CropStorage.getUriForFile(CropStorage.sourceFile())

        override fun onCropped(uri: Uri) {
            LogUtils.d("onCropped => $uri")
            activity.mSelectAvatarPopup?.dismiss()
            // If the temp file is missing, the popup is still dismissed but no background is
            // added.
            if (CropStorage.tempFile().exists()) {
                val file = File(CropStorage.pictureDir(), DateFormatter2.formatter().format(Date()) + ".png")
                // bmp!! throws if the temp file cannot be decoded into a bitmap.
                val bmp = ImageUtils.getBitmap(CropStorage.tempFile())
                ImageUtils.save(activity.toRound(bmp!!), file, Bitmap.CompressFormat.PNG)
                // The path is recorded only after the rounded PNG is saved, and the list is then
                // refreshed.
                activity.mBgFiles.add(file.path)
                activity.showRvBg()
            }
        }

        override fun getResult(): Uri {
            return outputUri
        }

        override fun sourceUri(): Uri {
            return sourceUri
        }
    }

}
