/*
 * Lets the user take or pick a photo, crops it to the watch's screen size, previews it as a circle
 * or a rounded rectangle, and streams it to the connected watch under BleKey.BRAND_INFO_FILE.
 * CropCallback gets the cropped file and updates the activity's preview, add icon and sync button,
 * which is why those members are public. initView sets the size and shape from BleCache.mPrototype
 * before any crop can start. A BleHandleCallback registered in init and removed in onDestroy
 * reports stream progress, and mSyncing blocks repeated syncs, filters out unrelated events and
 * holds back navigation while a transfer runs.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.android.mltcode.paycertificationapi.AvatarPopup
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.LayoutCustomLogo240240Binding
import com.telnevio.smartv3.databinding.LayoutCustomLogo240286Binding
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import com.telnevio.smartv3.view.ImageViewRound
import com.telnevio.smartv3.view.ProgressButton
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

/**
 * 裁剪回调处理
 */
class CropCallback(private val activity: CustomLogoActivity) : CropHelper.CropResultListener {
    /**
     * getTempUri hands out this URI for the crop input, while getResult returns a plain file URI
     * for the output; both point at files supplied by DialFileHelper.
     */
    private val sourceUri = SdkBootstrap.getUriForFile(DialFileHelper.getCropInputFile())
    private val resultUri: Uri = Uri.fromFile(DialFileHelper.getCropOutputFile())

    /**
     * The popup is dismissed first. If no output file exists, the preview and the sync button stay
     * as they were, so sync is only enabled once a cropped bitmap is shown.
     */
    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")
        // 关闭PopUp
        activity.mSelectAvatarPopup?.dismiss()
        if (DialFileHelper.getCropOutputFile().exists()) {
            // 根据形状处理
            val bitmap = ImageUtils.getBitmap(DialFileHelper.getCropOutputFile())
            // The bitmap becomes a full circle when isRound is set, otherwise it gets corners of
            // roundCornerRadius (40 for the 240x286 layouts).
            activity.customBg.setImageBitmap(if (activity.isRound) ImageUtils.toRound(bitmap) else ImageUtils.toRoundCorner(bitmap, activity.roundCornerRadius))
            activity.ivAdd.visibility = View.GONE
            activity.btnSync.isEnabled = true
        }
    }

    override fun getResult(): Uri {
        return resultUri
    }

    override fun getTempUri(): Uri {
        return sourceUri
    }
}

/**
 * The watch's own logo (Device tab, gate DeviceStatus.supportsCustomLogo): a photo picked or taken
 * is cropped to the watch's screen (240x286 with rounded corners, else 240x240 round), shown as the
 * logo, and sync streams it to the watch as its brand picture (BleKey.BRAND_INFO_FILE) in the
 * watch's image file (RGB565 BMP, as the face editors send their images).
 */
class CustomLogoActivity : BaseActivity() {

    /**
     * Defaults describe the 240x240 round screen; initView overrides them for the taller
     * prototypes.
     */
    var isRound = true
    var roundCornerRadius = 0f
    var mSelectAvatarPopup: AvatarPopup? = null
    /**
     * Assigned in initView from whichever layout binding was inflated, before CropCallback can use
     * it.
     */
    lateinit var customBg: ImageViewRound
    val ivAdd: ImageView by lazy { findViewById(R.id.iv_add) }
    val btnSync: ProgressButton by lazy { findViewById(R.id.btn_sync) }

    /**
     * Crop target size in pixels; the height becomes 286 for the listed prototypes.
     */
    private var screenWidth = 240
    private var screenHeight = 240
    /**
     * True from the start of sendStream until completion, a failure or a disconnect.
     */
    private var mSyncing = false
    private val mCrop by lazy { CropHelper(this, CropCallback(this)) }

    override fun layoutId() = R.layout.activity_custom_logo

    override fun init(savedInstanceState: Bundle?) {
        // Registered here so progress is seen from the start; the matching remove is in onDestroy,
        // which keeps the callback from outliving the activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        val frame = findViewById<FrameLayout>(R.id.fl_logo)
        // The prototype decides both the layout and the crop size and shape.
        val logo: ViewBinding = when (BleCache.mPrototype) {
            // the prototypes whose face editors are 240x286
            "HW01", "FC2", "V61", "F13B", "A8", "A7", "FT5", "F13A" -> {
                screenHeight = 286
                isRound = false
                roundCornerRadius = 40f
                LayoutCustomLogo240286Binding.inflate(layoutInflater, frame, false).also { customBg = it.customBg }
            }
            else -> LayoutCustomLogo240240Binding.inflate(layoutInflater, frame, false).also { customBg = it.customBg }
        }
        // under the add button
        frame.addView(logo.root, 0)
        ivAdd.setOnClickListener { selectImagePopup() }
        btnSync.setTextResource(R.string.sync)
        // Stays disabled until a crop succeeds, so syncLogo always finds a bitmap in customBg.
        btnSync.isEnabled = false
        btnSync.setOnClickListener { syncLogo() }
    }

    private fun selectImagePopup() {
        // The popup is created once and reused for later taps.
        if (mSelectAvatarPopup == null) {
            mSelectAvatarPopup = AvatarPopup(this).apply {
                // The camera opens only after permission is granted; a denial does nothing.
                setOnCameraClick { PermissionHelper2.requestCameraPermission(this@CustomLogoActivity) { if (it) mCrop.openCamera() } }
                setOnAlbumClick { mCrop.openGallery() }
            }
        }
        mSelectAvatarPopup?.showOnContent()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to CropHelper with the current screen size, which is why initView must
        // set that size first.
        mCrop.handleActivityResult(requestCode, resultCode, data, screenWidth.toDouble(), screenHeight.toDouble(), screenWidth, screenHeight)
    }

    private fun syncLogo() {
        // Ignores taps while a transfer is running.
        if (mSyncing) return
        // Runs only while connected; it is the connector used to send the stream.
        BleActionGuard.runIfConnected {
            // The cast depends on CropCallback having set a bitmap through setImageBitmap; the
            // image is written as "bmp".
            val logo = BaseDialCustomizeActivity.imageFile((customBg.drawable as BitmapDrawable).bitmap, "bmp")
            // Set before sending, so an immediate false from sendStream can go through
            // syncFailed(0) and reset it.
            mSyncing = true
            disableOrientation()
            btnSync.setTextResource(R.string.syncing)
            if (!it.sendStream(BleKey.BRAND_INFO_FILE, logo, 0)) syncFailed(0)
        }
    }

    /**
     * Clears the flag and shows the stream error; the button stays enabled, so the user can retry.
     */
    private fun syncFailed(errorCode: Int) {
        mSyncing = false
        btnSync.setTextResource(R.string.sync_failed)
        ToastUtils.showLong(ErrorMessageProvider.getStreamErrorMessage(errorCode))
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(isSuccess: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Events for other keys, or ones arriving when no sync is running, are ignored.
            if (bleKey != BleKey.BRAND_INFO_FILE || !mSyncing) return
            if (!isSuccess) return syncFailed(errorCode)
            // Progress is a fraction: 512 of 2048 completed gives 0.25.
            btnSync.setProgressDecimalPlaces(completed / total.toFloat())
            if (completed == total) {
                mSyncing = false
                btnSync.setTextResource(R.string.synced, true)
            }
        }

        override fun onSessionStateChange(isConnected: Boolean) {
            // A disconnect during a transfer counts as a failure with code 0.
            if (!isConnected && mSyncing) syncFailed(0)
        }
    }

    override fun onHandleBackPressed() {
        // Leaving is blocked while syncing; a toast explains why.
        if (mSyncing) ToastUtils.showLong(R.string.syncing) else super.onHandleBackPressed()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
