package com.telnevio.smartv3.ui.device.dial

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.BottomPopupWindow
import com.android.mltcode.paycertificationapi.Callback2
import com.android.mltcode.paycertificationapi.CropHelper
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.DialSelectView
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ImageConverter
import com.android.mltcode.paycertificationapi.WatchFaceBuilder
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialPointerPopup
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.watchface.WatchFaceEnumUtil.ElementType
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The custom watch-face editor for one screen size. The preview shows the chosen background (a
 * preset or a cropped photo), the time (digital, or hands over a scale) and the widgets (steps,
 * heart rate, calories, distance). Sync builds the face for the watch: the background through the
 * subclass's getFinalBgBitmap / bitmap2Bytes, the preview, the time and the widgets as digit
 * images, each where it stands in the preview; it is sent to the slot picked (custom faces have
 * the id 10000000 + slot) and kept as a record in customizeDir().
 *
 * The subclass sets the screen's fields before calling super.initView().
 */
abstract class BaseDialCustomizeActivity : BaseActivity() {

    var screenWidth = 240
    var screenHeight = 240
    var screenPreviewWidth = 150
    var screenPreviewHeight = 150
    var isRound = false
    var roundCornerRadius = 0f

    /** Pixels of the screen's edge the background leaves black. */
    var borderSize = 0

    /** Rows at the top of the screen the background leaves free (getFinalBgBitmap puts them back). */
    var screenReservedBoundary = 0
    var isSupportConvertPng = false

    /** "bmp" or "png": the image file the watch reads. */
    var fileFormat = "bmp"
    var ignoreBlack = 1
    var imageFormat = 2

    /** Gravity flags of an element placed by its centre. */
    var X_CENTER = 2
    var Y_CENTER = 16

    /** The widgets' digit images: controlValueRange of them, controlValueInterval apart. */
    var controlValueInterval = 1
    var controlValueRange = 10

    var mCurSyncDevicePosition = 0
    var mCurSyncDialId = 0

    /** The background popup while it is open (its photo choice closes it once cropped). */
    var mSelectAvatarPopup: BottomPopupWindow? = null

    /** The face ids in the watch's slots (0 = empty), as the watch reported them. */
    val mDialIds = mutableListOf(0)

    private var mSendBytes: ByteArray? = null
    private var mPreview: Bitmap? = null
    private var mSyncing = false

    /** A slot was offered: the watch's answer to the new id starts the transfer. */
    private var mAwaitingId = false

    val customizeDialBg: ImageView by lazy { findViewById(R.id.customizeDialBg) }
    val timeDigitalView: TextView by lazy { findViewById(R.id.timeDigitalView) }
    val timePointView: ImageView by lazy { findViewById(R.id.timePointView) }
    val timeScaleView: ImageView by lazy { findViewById(R.id.timeScaleView) }
    val controlViewStep: TextView by lazy { findViewById(R.id.controlViewStep) }
    val controlViewHr: TextView by lazy { findViewById(R.id.controlViewHr) }
    val controlViewCa: TextView by lazy { findViewById(R.id.controlViewCa) }
    val controlViewDis: TextView by lazy { findViewById(R.id.controlViewDis) }
    private val dialPreview: View by lazy { findViewById(R.id.dial_preview) }
    private val smallWidgetLayout: View by lazy { findViewById(R.id.small_widget_layout) }
    private val btnSync: ProgressButton by lazy { findViewById(R.id.btn_dial_sync) }
    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }

    val mCrop by lazy { CropHelper(this, cropListener()) }

    /** Where a cropped photo goes: by default it becomes the background. */
    open fun cropListener(): CropHelper.CropResultListener = CropResultCallback(this)

    /** The hands on offer. */
    open val pointers: List<ResourcesIdInfo> = listOf(
        ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
        ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
        ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
        ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
        ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
        ResourcesIdInfo(R.drawable.dial_customize_point_1_5),
    )

    /** The scales (dial marks) on offer. */
    abstract fun scalesList(): List<ResourcesIdInfo>

    /** The folder (under the watch-face folder) that keeps the faces made here. */
    abstract fun customizeDir(): String

    /** Sets what each preset of the background popup puts on the face. */
    abstract fun DialSelectView.customizeDialBgItemClick()

    /** The background as the watch takes it, from the screen-sized picture. */
    open fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap = bgBitMap

    /** The watch's image file of the (final) background. */
    open fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray = imageBytes(finalBgBitMap)

    /** The folder of the faces made with this editor. */
    fun recordDir(): File = File(DialFileHelper.getSaveDir(), customizeDir()).apply { mkdirs() }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        abhTitleCenter.setText(R.string.dial_customize)
        dialPreview.layoutParams = dialPreview.layoutParams.apply {
            width = dp(screenPreviewWidth)
            height = dp(screenPreviewHeight)
        }
        if (customizeDialBg.drawable == null) customizeDialBg.setImageDrawable(ColorDrawable(Color.BLACK))
        findViewById<View>(R.id.btn_dial_bg).setOnClickListener { showBackgroundPopup() }
        findViewById<View>(R.id.btn_dial_pointer).setOnClickListener { showPointerPopup() }
        findViewById<View>(R.id.btn_dial_time).setOnClickListener { showDigitalTime() }
        findViewById<View>(R.id.btn_dial_control).setOnClickListener {
            smallWidgetLayout.visibility = if (smallWidgetLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        btnSync.setTextResource(R.string.sync)
        btnSync.setOnClickListener { onSyncClick() }
    }

    override fun onResume() {
        super.onResume()
        if (DeviceStatus.supportsWatchFace() && BleConnector.isAvailable()) {
            BleConnector.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ)
        }
    }

    private fun showBackgroundPopup() {
        val popup = DialSelectView(this)
        popup.customizeDialBgItemClick()
        popup.bottomButton.setOnClickListener { mCrop.openGallery() }
        mSelectAvatarPopup = popup
        popup.showOnContent()
    }

    private fun showPointerPopup() {
        DialPointerPopup(this, pointers.toMutableList(), scalesList().toMutableList(), object : Callback2<Int> {
            // the popup reports a hand through onFailure and a scale through onSuccess
            override fun onFailure(pointerIndex: Int) {
                timePointView.setImageResource(pointers[pointerIndex].resId)
                timePointView.visibility = View.VISIBLE
                timeDigitalView.visibility = View.GONE
            }

            override fun onSuccess(data: Int) {
                timeScaleView.setImageResource(scalesList()[data].resId)
                timeScaleView.visibility = View.VISIBLE
            }
        }).showOnContent()
    }

    private fun showDigitalTime() {
        timeDigitalView.visibility = View.VISIBLE
        timePointView.visibility = View.GONE
        timeScaleView.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCrop.handleActivityResult(requestCode, resultCode, data, screenWidth.toDouble(), screenHeight.toDouble(), screenWidth, screenHeight)
    }

    private fun onSyncClick() {
        if (mSyncing) {
            ToastUtils.showLong(R.string.syncing_remind)
            return
        }
        BleActionGuard.runIfConnected {
            disableOrientation()
            if (DeviceStatus.supportsWatchFace()) {
                mAwaitingId = true
                DialPickerPopup(this, mDialIds, 0, DialIdSyncListener(this)).showOnContent()
            } else {
                // without slots the face goes to the one place there is
                mCurSyncDevicePosition = 0
                mCurSyncDialId = CUSTOM_DIAL_ID
                sendDial()
            }
        }
    }

    /** Builds the face from the preview and streams it to the slot chosen. */
    fun sendDial() {
        if (mSyncing) return
        val bytes = try {
            buildWatchFace()
        } catch (e: Exception) {
            AppLogger.log("BaseDialCustomize build failed -> $e")
            ToastUtils.showLong(R.string.sync_failed)
            return
        }
        mSendBytes = bytes
        mSyncing = true
        btnSync.setTextResource(R.string.syncing)
        AppLogger.log("BaseDialCustomize sendDial -> position=$mCurSyncDevicePosition id=$mCurSyncDialId size=${bytes.size}")
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, bytes, mCurSyncDevicePosition)) syncFailed(0)
    }

    /** The face file for the watch: background, preview, time and widgets. */
    fun buildWatchFace(): ByteArray {
        val builder = WatchFaceBuilder(this)
        val center = X_CENTER or Y_CENTER
        val finalBg = getFinalBgBitmap(backgroundBitmap())
        builder.addElement(WatchFaceBuilder.Element(ElementType.IMAGE.value, finalBg.width, finalBg.height,
            listOf(bitmap2Bytes(finalBg)), 0, 0, 0, ignoreBlack, imageFormat))
        val preview = Bitmap.createScaledBitmap(viewBitmap(dialPreview), screenPreviewWidth, screenPreviewHeight, true)
        mPreview = preview
        builder.addElement(WatchFaceBuilder.Element(ElementType.PREVIEW.value, preview.width, preview.height,
            listOf(imageBytes(preview)), screenWidth / 2, screenHeight / 2, center, ignoreBlack, imageFormat))
        val scale = screenWidth.toFloat() / dialPreview.width.coerceAtLeast(1)
        if (timePointView.visibility == View.VISIBLE) {
            val hand = timePointView.drawable
            val radius = minOf(screenWidth, screenHeight) / 2
            listOf(ElementType.POINTER_H to 0.55f, ElementType.POINTER_M to 0.8f, ElementType.POINTER_S to 0.9f).forEach { (type, length) ->
                val image = drawableBitmap(hand, (radius / 8).coerceAtLeast(2), (radius * length).toInt())
                builder.addElement(WatchFaceBuilder.Element(type.value, image.width, image.height, listOf(imageBytes(image)),
                    screenWidth / 2, screenHeight / 2, center, ignoreBlack, imageFormat))
            }
        } else if (timeDigitalView.visibility == View.VISIBLE) {
            builder.addElement(digitsElement(ElementType.TIME_DIGIT, timeDigitalView, scale, (0..9).map { "$it" }))
        }
        if (smallWidgetLayout.visibility == View.VISIBLE) {
            val values = (0 until controlValueRange).map { "${it * controlValueInterval}" }
            listOf(
                ElementType.STEP_DIGIT to controlViewStep, ElementType.HR_DIGITAL to controlViewHr,
                ElementType.CALORIE_DIGIT to controlViewCa, ElementType.DISTANCE_DIGIT to controlViewDis,
            ).filter { it.second.visibility == View.VISIBLE }.forEach { (type, view) ->
                builder.addElement(digitsElement(type, view, scale, values))
            }
        }
        return builder.build()
    }

    /** The background and scale at the watch's size, inside its border, round or with rounded corners. */
    private fun backgroundBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(screenWidth, screenHeight - screenReservedBoundary, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        customizeDialBg.drawable?.let { drawInto(canvas, it) }
        if (timeScaleView.visibility == View.VISIBLE) timeScaleView.drawable?.let { drawInto(canvas, it) }
        return when {
            isRound -> ImageUtils.toRound(bitmap)
            roundCornerRadius > 0 -> ImageUtils.toRoundCorner(bitmap, roundCornerRadius)
            else -> bitmap
        }
    }

    private fun drawInto(canvas: Canvas, drawable: Drawable) {
        val bounds = drawable.copyBounds()
        drawable.setBounds(borderSize, borderSize, screenWidth - borderSize, screenHeight - screenReservedBoundary - borderSize)
        drawable.draw(canvas)
        drawable.bounds = bounds
    }

    /** One element of digit images ([values]) in the colour and (scaled) size of [view], where it stands. */
    private fun digitsElement(type: ElementType, view: TextView, scale: Float, values: List<String>): WatchFaceBuilder.Element {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = view.currentTextColor
            textSize = view.textSize * scale
        }
        val height = (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt().coerceAtLeast(1)
        val images = values.map { text ->
            val bitmap = Bitmap.createBitmap(paint.measureText(text).toInt().coerceAtLeast(1), height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawText(text, 0f, -paint.fontMetrics.top, paint)
            imageBytes(bitmap)
        }
        val x = ((view.left + positionIn(view).first + view.width / 2f) * scale).toInt()
        val y = ((view.top + positionIn(view).second + view.height / 2f) * scale).toInt()
        return WatchFaceBuilder.Element(type.value, (view.width * scale).toInt(), height, images, x, y,
            X_CENTER or Y_CENTER, ignoreBlack, imageFormat)
    }

    /** Offset of [view]'s parent in the preview (the widgets stand in a row of their own). */
    private fun positionIn(view: View): Pair<Int, Int> {
        var x = 0
        var y = 0
        var parent = view.parent as? View
        while (parent != null && parent != dialPreview) {
            x += parent.left
            y += parent.top
            parent = parent.parent as? View
        }
        return x to y
    }

    private fun drawableBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable?.let {
            val bounds = it.copyBounds()
            it.setBounds(0, 0, width, height)
            it.draw(Canvas(bitmap))
            it.bounds = bounds
        }
        return bitmap
    }

    private fun viewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** [bitmap] as the watch's image file (RGB565 pixels in fileFormat). */
    fun imageBytes(bitmap: Bitmap): ByteArray = imageFile(bitmap, fileFormat)

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun syncFailed(errorCode: Int) {
        mSyncing = false
        btnSync.setTextResource(R.string.sync_failed)
        ToastUtils.showLong(ErrorMessageProvider.getStreamErrorMessage(errorCode))
    }

    /**
     * Keeps the face sent among this editor's records, in the form DialRecordActivity lists:
     * "<name>.bin" the face, "<name>" the path of its preview (kept in the folder's "preview").
     */
    private fun saveRecord() {
        val bytes = mSendBytes ?: return
        val name = "${BleCache.mPrototype}_${mCurSyncDialId}_${System.currentTimeMillis()}"
        FileIOUtils.writeFileFromBytesByStream(File(recordDir(), "$name.bin"), bytes)
        mPreview?.let {
            val png = ImageUtils.bitmap2Bytes(it, Bitmap.CompressFormat.PNG, 100)
            val preview = File(recordDir(), "preview${File.separator}$name.png")
            FileIOUtils.writeFileFromBytesByStream(preview, png)
            FileIOUtils.writeFileFromString(File(recordDir(), name), preview.path)
            // the slot picker shows custom faces by this picture
            FileIOUtils.writeFileFromBytesByStream(
                DialFileHelper.getDialFile(DialFileHelper, "${BleCache.mPrototype}_${BleCache.mBleName}_$mCurSyncDialId.png"), png)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            mDialIds.clear()
            watchFaceId.mIdList.forEach { mDialIds.add(if (it.toInt() <= 0) 0 else it.toInt()) }
        }

        override fun onWatchFaceIdUpdate(isSuccess: Boolean) {
            if (!mAwaitingId) return
            mAwaitingId = false
            if (isSuccess) sendDial() else syncFailed(0)
        }

        override fun onStreamProgress(isSuccess: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (bleKey != BleKey.WATCH_FACE || !mSyncing) return
            if (!isSuccess) {
                syncFailed(errorCode)
                return
            }
            btnSync.setProgressDecimalPlaces(completed / total.toFloat())
            if (completed == total) {
                mSyncing = false
                while (mDialIds.size <= mCurSyncDevicePosition) mDialIds.add(0)
                mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                btnSync.setTextResource(R.string.synced, true)
                saveRecord()
                ToastUtils.showLong(R.string.dial_sync_done)
                EventTracker.track("sync_dial")
            }
        }

        override fun onSessionStateChange(isConnected: Boolean) {
            if (!isConnected && mSyncing) syncFailed(0)
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if ((bleKey == BleKey.WATCH_FACE || bleKey == BleKey.WATCHFACE_ID) && mSyncing) syncFailed(0)
        }
    }

    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    override fun onHandleBackPressed() {
        if (mSyncing) ToastUtils.showLong(R.string.syncing) else super.onHandleBackPressed()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    companion object {
        /** Custom faces take the ids from here on: 10000000 + slot. */
        const val CUSTOM_DIAL_ID = 10000000

        /** [bitmap] as the watch's image file in [format] ("bmp" or "png"), its pixels RGB565. */
        fun imageFile(bitmap: Bitmap, format: String): ByteArray {
            val colors = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(colors, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // RGB565, low byte first (what an RGB_565 bitmap's buffer holds)
            val pixels = ByteBuffer.allocate(colors.size * 2).order(ByteOrder.LITTLE_ENDIAN)
            colors.forEach {
                pixels.putShort(((it shr 8 and 0xF800) or (it shr 5 and 0x07E0) or (it shr 3 and 0x001F)).toShort())
            }
            return ImageConverter.convert(format, pixels.array(), bitmap.width, 16, 0, false)
        }
    }
}
