package com.telnevio.smartv3.ui.device.watchface

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.android.mltcode.paycertificationapi.BaseWatchFaceViewHelper
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.DateFormatter2
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import com.telnevio.smartv3.ui.device.dial.DialBgFilePickerPopup
import com.valrevia.smable3.component.BleCache
import java.io.File
import java.util.Date

/**
 * The generic photo-face editor (openDialEditor opens it for the watches without an editor of
 * their own): the background is a photo, cropped to the watch's screen and kept among the
 * backgrounds made before (the background dir), one of which is picked; the time, hands and
 * widgets are placed and the face is synced as in the other editors. The screen is that of the
 * fixed-size editor openDialEditor gives the same prototype otherwise.
 */
class WatchFaceCustomActivity : BaseDialCustomizeActivity() {

    /** The backgrounds cropped so far, oldest first. */
    val mBgFiles = mutableListOf<String>()

    override fun layoutId() = R.layout.activity_dial_customize_10

    override fun customizeDir() = "watch_face_custom"

    override fun scalesList(): List<ResourcesIdInfo> = listOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
    )

    /** No presets here: the backgrounds are the user's photos (showRvBg). */
    override fun DialSelectView.customizeDialBgItemClick() {}

    override fun cropListener(): CropHelper.CropResultListener = CropCallback(this)

    override fun initView() {
        val (width, height, round) = when (BleCache.mPrototype) {
            "HW01", "FC2", "V61", "F13B", "A8", "A7", "FT5" -> Triple(240, 286, false)
            "UB6Pro", "AM08" -> Triple(410, 502, false)
            "K18" -> Triple(320, 320, true)
            "F12Pro", "F35", "A8_Ultra_Pro" -> Triple(320, 386, false)
            "AM22", "AM23Pro", "AM05" -> Triple(466, 466, true)
            "JX621D", "F36" -> Triple(240, 296, false)
            "R16" -> Triple(412, 412, true)
            else -> Triple(240, 240, mArg1 == 1)
        }
        screenWidth = width
        screenHeight = height
        screenPreviewWidth = 150
        screenPreviewHeight = 150 * height / width
        isRound = round
        super.initView()
        DialFileHelper.getDialBgDir().listFiles { file -> file.name.endsWith(".png") }
            ?.sortedBy { it.lastModified() }?.forEach { mBgFiles.add(it.path) }
        findViewById<View>(R.id.btn_dial_bg).setOnClickListener { showRvBg() }
    }

    /** The backgrounds to pick from; its button takes a new photo to crop. */
    fun showRvBg() {
        mSelectAvatarPopup?.dismiss()
        val popup = DialBgFilePickerPopup(this, mBgFiles.toList()) { position ->
            customizeDialBg.setImageBitmap(ImageUtils.getBitmap(mBgFiles[position]))
        }
        popup.bottomButton.setText(R.string.select_photo)
        popup.bottomButton.setOnClickListener { mCrop.openGallery() }
        mSelectAvatarPopup = popup
        popup.showOnContent()
    }

    /** The cropped photo in the screen's shape: round, or with its rounded corners. */
    fun toRound(bitmap: Bitmap): Bitmap =
        if (isRound) ImageUtils.toRound(bitmap) else ImageUtils.toRoundCorner(bitmap, roundCornerRadius)

    /**
     * application must be non-null; the !! throws before BaseWatchFaceViewHelper is constructed.
     */
    class CustomDialViews(private val activity: WatchFaceCustomActivity, application: Application?) : BaseWatchFaceViewHelper(application!!) {
        override fun initViews() {
            // The root view comes from the activity. Every other view is looked up under it.
            setRootView(activity.findViewById(R.id.root_view))
            setBgView(getRootView().findViewById(R.id.customizeDialBg))
            setStepControlView(getRootView().findViewById(R.id.controlViewStep))
            setHrControlView(getRootView().findViewById(R.id.controlViewHr))
            setCaloriesControlView(getRootView().findViewById(R.id.controlViewCa))
            setDistanceControlView(getRootView().findViewById(R.id.controlViewDis))
            setTimeDigitalView(getRootView().findViewById(R.id.timeDigitalView))
            setTimePointView(getRootView().findViewById(R.id.timePointView))
            setTimeScaleView(getRootView().findViewById(R.id.timeScaleView))
        }
    }

    class CropResultCallback(private val activity: WatchFaceCustomActivity) : CropHelper.CropResultListener {
        /**
         * Both URIs are fixed when the callback is built, so every crop goes to the same temp
         * file.
         */
        private val outputUri = Uri.fromFile(DialFileHelper.getCropOutputFile())
        private val sourceUri = SdkBootstrap.getUriForFile(DialFileHelper.getCropInputFile())

        override fun onCropped(uri: Uri) {
            LogUtils.d("onCropped => $uri")
            activity.mSelectAvatarPopup?.dismiss()
            // If the temp file is missing, the popup is still dismissed but no background is
            // added.
            if (DialFileHelper.getCropOutputFile().exists()) {
                val file = File(DialFileHelper.getDialBgDir(), DateFormatter2.formatter().format(Date()) + ".png")
                // bmp!! throws if the temp file cannot be decoded into a bitmap.
                val bmp = ImageUtils.getBitmap(DialFileHelper.getCropOutputFile())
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

        override fun getTempUri(): Uri {
            return sourceUri
        }
    }

}
