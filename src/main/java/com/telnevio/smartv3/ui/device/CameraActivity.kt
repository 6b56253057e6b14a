/*
 * Runs a camera screen that stays in step with a paired BLE device. Entering the screen sends
 * CAMERA UPDATE 1 and leaving it sends 0, while device state changes drive finishing, capturing
 * and switching the lens. The lifecycle callbacks share mVisible and mNeedSendExitCamera to decide
 * which of these messages to send. The camera only starts once permission is granted. Each
 * captured JPEG gets a short flash animation and is then passed to SaveImageTask on an IO thread;
 * getBitmap rotates and mirrors image bytes using the facing and an orientation value.
 */
package com.telnevio.smartv3.ui.device

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.ImageRotation
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.cameraview.CameraView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.text.SimpleDateFormat

class CameraActivity : BaseActivity() {
    private val cameraView by lazy {
        findViewById<CameraView>(R.id.camera_view)
    }

    val mFormat: SimpleDateFormat = DateFormats.newDateFormat()

    private val mBleHandleCallback = HandleCallback()
    private val mCalledByApp by lazy {
        // Evaluated once, on first access; when true, init announces camera entry to the device
        // itself.
        mArg1 == 1
    }

    private var mPermissionPopup: MessagePopup? = null

    /**
     * Starts true, so the first onResume after creation does not send a second enter message.
     */
    private var mVisible = true

    private var mOrientationEventListener: OrientationEventListener? = null
    /**
     * Holds the last snapped device orientation, which is always one of 0, 90, 180 or 270.
     */
    var mDisplayOrientation: Int = 0

    /**
     * Set by start or by the permission popup's cancel button, and cleared by
     * finishWithoutSendExitCamera; onPause sends the exit message only while it is true.
     */
    private var mNeedSendExitCamera = false

    override fun init(bundle: Bundle?) {
        BleInitializer.setCameraActive(true)
        BleConnector.addHandleCallback(mBleHandleCallback)
        // The screen is closed when launched by the app and runIfConnected returns false, so the
        // camera never opens without the device being told.
        if (mCalledByApp && !BleActionGuard.runIfConnected {
                LogUtils.d("init -> camera enter by app")
                BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 1)
            }) {
            finish()
        }
    }

    override fun initView() {
        mOrientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Readings from 0 to 9 and from 351 up snap to 0, and 90 snaps to 90. A value such
                // as 120 falls in no band and keeps the previous value, so tilts between bands do
                // not flip the result.
                if (orientation <= 350 && orientation >= 10) {
                    if (81 <= orientation && orientation < 100) {
                        mDisplayOrientation = 90
                    } else if (171 <= orientation && orientation < 190) {
                        mDisplayOrientation = 180
                    } else if (261 <= orientation && orientation < 280) {
                        mDisplayOrientation = 270
                    }
                } else {
                    mDisplayOrientation = 0
                }
            }
        }
        // The listener is enabled only when the sensor can report orientation; otherwise
        // mDisplayOrientation stays 0.
        if (mOrientationEventListener!!.canDetectOrientation()) {
            mOrientationEventListener!!.enable()
        } else {
            mOrientationEventListener!!.disable()
        }
        cameraView.setFlash(CameraView.FLASH_AUTO)
        cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(
                cameraView: CameraView,
                data: ByteArray
            ) {
                // Fades the preview from 1 to 0 and back to 1 over 200 ms as visible shutter
                // feedback.
                val anim = ObjectAnimator.ofFloat(cameraView, "alpha", 1f, 0f, 1f)
                anim.duration = 200
                anim.start()
                // The picture bytes are handled off the main thread, so saving does not block the
                // UI.
                ThreadUtils.executeByIo(SaveImageTask(this@CameraActivity, cameraView, data))
            }
        })
        applyPermission()
    }

    override fun layoutId(): Int {
        return R.layout.activity_camera
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleInitializer.setCameraActive(false)
        mOrientationEventListener!!.disable()
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        if (mPermissionPopup?.isShowing == true) {
            return
        }
        super.onHandleBackPressed()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("onPause -> $mVisible $mNeedSendExitCamera")
        // The exit message is sent only if the screen was visible and a start or a cancel has set
        // the flag. mVisible is then cleared so that onResume knows to re-announce entry.
        if (mVisible && mNeedSendExitCamera) {
            BleActionGuard.runIfConnected {
                LogUtils.d("onPause -> camera exit")
                BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 0)
            }
        }
        mVisible = false
        cameraView.stop()
    }

    override fun onResume() {
        super.onResume()
        // This only fires after a pause, so returning from the album or from settings tells the
        // device the camera is active again.
        if (!mVisible) {
            BleActionGuard.runIfConnected {
                LogUtils.d("onResume -> camera enter")
                BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 1)
            }
        }
        mVisible = true
        start()
    }

    fun switchCamera(view: View) {
        cameraView.facing = if (cameraView.facing == CameraView.FACING_FRONT) CameraView.FACING_BACK else CameraView.FACING_FRONT
    }

    fun toAlbum(view: View) {
        startActivity(Intent(this, AlbumActivity::class.java))
    }

    fun goBack(view: View) {
        finish()
    }

    fun capture(view: View) {
        // Without the permission, the tap asks for it again instead of capturing.
        if (PermissionUtils.isGranted("CAMERA")) {
            handleCapture()
        } else {
            applyPermission()
        }
    }

    private fun applyPermission() {
        PermissionRequester.request(PermissionUtils.permission("android.permission.CAMERA"),
            getString(R.string.camera_explain_title),
            getString(R.string.camera_explain_content)) { status ->
            LogUtils.d("applyPermission -> $status")
            // A plain denial does nothing. Any other non-granted status shows the reminder popup
            // that points to settings.
            when (status) {
                PermissionStatus.GRANTED -> {
                    start()
                }
                PermissionStatus.DENIED -> {
                }
                else -> {
                    permissionRemind()
                }
            }
        }
    }

    private fun handleCapture() {
        // Capturing is ignored until the camera is open, and exceptions are only printed, so a
        // device-triggered capture cannot crash the screen.
        if (cameraView.isCameraOpened) {
            try {
                cameraView.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun permissionRemind() {
        // The popup is built once and reused, and it is never shown twice at the same time.
        if (mPermissionPopup?.isShowing == true) {
            return
        }
        if (mPermissionPopup == null) {
            mPermissionPopup = MessagePopup(this)
            mPermissionPopup!!.cancelOnTouchOutside = false
            mPermissionPopup!!.setTitleRes(R.string.permission_set_remind)
            // The button labelled cancel allows the exit message and closes the screen after 400
            // ms.
            mPermissionPopup!!.setPositiveButton(R.string.cancel) {
                mNeedSendExitCamera = true
                cameraView.postDelayed({
                    finish()
                }, 400)
            }
            // The button labelled settings opens this app's system settings page.
            mPermissionPopup!!.setNegativeButton(R.string.settings) {
                PermissionUtils.launchAppDetailsSettings()
                return@setNegativeButton true
            }
        }
        mPermissionPopup?.showOnContent()
    }

    private fun start() {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            LogUtils.d("start -> camera start")
            mNeedSendExitCamera = true
            // Waits 400 ms before opening the camera and rechecks mVisible, so a pause during the
            // delay keeps the camera closed.
            cameraView.postDelayed({
                if (mVisible) {
                    cameraView.start()
                }
            }, 400)
        }
    }

    fun getBitmap(facing: Int, orientation: Int, data: ByteArray): Bitmap {
        val rotate = ImageRotation.getRotateDegree(data)
        val rawBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        val matrix = Matrix()
        // For the front lens with rotate 90 and orientation 90: (360−90)%360 = 270, plus 90 is
        // 360, and %360 gives 0. For the back lens with the same values: (90+90)%360 = 180. For
        // the front lens with rotate 0 and orientation 90, the result is −90.
        val result: Int = if (facing == CameraView.FACING_FRONT) {
            -((360 - rotate) % 360 + orientation) % 360
        } else {
            (orientation + rotate) % 360
        }
        matrix.postRotate(result.toFloat())
        // The mirror is applied after rotation, so front-lens images come out flipped
        // horizontally.
        if (facing == CameraView.FACING_FRONT) {
            matrix.postScale(-1f, 1f)
        }
        AppLogger.log("camera getBitmap -> facing = $facing rotateDegree = $rotate orientation = $orientation result = $result")
        // If the transform fails, the unrotated decoded bitmap is returned instead.
        return try {
            Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.width, rawBitmap.height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
            rawBitmap
        }
    }

    /**
     * Used when the device itself left the camera, so no exit message is echoed back to it.
     */
    fun finishWithoutSendExitCamera() {
        mNeedSendExitCamera = false
        finish()
    }

    private inner class HandleCallback : BleHandleCallback {
        /**
         * Camera responses from the device are ignored.
         */
        override fun onCameraResponse(success: Boolean, state: Int) {}

        // 0: the device left the camera, 2: take a photo, 3: switch the camera
        override fun onCameraStateChange(state: Int) {
            // Any state other than 0, 2 or 3 is ignored.
            when (state) {
                0 -> {
                    finishWithoutSendExitCamera()
                }
                2 -> {
                    handleCapture()
                }
                3 -> {
                    switchCamera(cameraView)
                }
            }
        }

    }
}
