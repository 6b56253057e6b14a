// Stand-in for the camera view of Google's cameraview sample library (never published to a registry).
// A phone camera is a device: this view opens a pretend camera on start(), and takePicture() hands its
// callbacks a JPEG of a plain frame (grey for the back camera, light grey for the front) of the view's size.
package com.google.android.cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.ByteArrayOutputStream

open class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract class Callback {
        open fun onCameraOpened(cameraView: CameraView) {}

        open fun onCameraClosed(cameraView: CameraView) {}

        open fun onPictureTaken(cameraView: CameraView, data: ByteArray) {}
    }

    private val mCallbacks = ArrayList<Callback>()
    private val mHandler = Handler(Looper.getMainLooper())

    var facing: Int = FACING_BACK

    var flash: Int = FLASH_OFF
        private set

    var isCameraOpened: Boolean = false
        private set

    fun setFlash(flash: Int) {
        this.flash = flash
    }

    fun addCallback(callback: Callback) {
        mCallbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        mCallbacks.remove(callback)
    }

    fun start() {
        if (isCameraOpened) return
        isCameraOpened = true
        mCallbacks.toList().forEach { it.onCameraOpened(this) }
    }

    fun stop() {
        if (!isCameraOpened) return
        isCameraOpened = false
        mCallbacks.toList().forEach { it.onCameraClosed(this) }
    }

    /** The picture arrives on the main thread, as the camera's would. */
    fun takePicture() {
        check(isCameraOpened) { "Camera is not ready. Call start() before takePicture()." }
        val frame = Bitmap.createBitmap(maxOf(width, 64), maxOf(height, 48), Bitmap.Config.ARGB_8888)
        frame.eraseColor(if (facing == FACING_FRONT) Color.LTGRAY else Color.GRAY)
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        frame.recycle()
        mHandler.post { mCallbacks.toList().forEach { it.onPictureTaken(this, jpeg) } }
    }

    companion object {
        const val FACING_BACK = 0
        const val FACING_FRONT = 1

        const val FLASH_OFF = 0
        const val FLASH_ON = 1
        const val FLASH_TORCH = 2
        const val FLASH_AUTO = 3
        const val FLASH_RED_EYE = 4
    }
}
