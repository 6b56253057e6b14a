/*
 * Lets the user pick a QR code, either by camera scan or from a gallery image, and sends its
 * decoded text to the connected device over BLE as a stream. The scan path hands the parsed text
 * straight to syncQrcode, while the gallery path goes through startActivityForResult and
 * onActivityResult, which saves and decodes the image on a worker thread. syncQrcode encodes the
 * text for the type given in mQrcodeTypeInfo and starts the stream. mBleHandleCallback then closes
 * the shared loading popup and reports the result. The callback is registered in init and removed
 * in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BitmapDecoder
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.QrcodeParser
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SelectPopup
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File
import kotlin.concurrent.thread

class QrcodeSyncActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root_view) }

    private var mSelectPopup: SelectPopup? = null

    // Request code for picking an image from the gallery
    private val REQUEST_CODE = 1

    private lateinit var mQrcodeTypeInfo: QrcodeTypeInfo

    /**
     * The bleKey argument is not checked, so progress from any stream reported to this callback
     * closes the loading popup and shows a toast.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean,
            errorCode: Int,
            total: Int,
            completed: Int,
            bleKey: BleKey
        ) {
            // Progress with success is ignored until completed equals total, while a failure at any
            // point ends the sync, so the loading popup closes exactly once per stream.
            if (success) {
                if (total == completed) {
                    mLoadingPopup?.dismiss()
                    ToastUtils.showLong(R.string.synced)
                }
            } else {
                mLoadingPopup?.dismiss()
                ToastUtils.showLong(R.string.sync_failed)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_qrcode_sync
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // A plain cast, so a missing argument or one of another type throws here; initView reads
        // this lateinit field and needs it set first.
        mQrcodeTypeInfo = mArg3 as QrcodeTypeInfo
        LogUtils.d("mQrcodeTypeInfo -> $mQrcodeTypeInfo")
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mQrcodeTypeInfo.name
        findViewById<TextView>(R.id.tv_tip1).text =
            getString(R.string.qrcode_sycn_tip1, mQrcodeTypeInfo.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass; a cancelled pick does nothing, and the select popup stays open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            mSelectPopup?.dismiss()
            showLoading()
            // Loading, saving and decoding the image run off the main thread, so every popup
            // change below is posted back with runOnUiThread.
            thread {
                try {
                    // The same cache file name is reused, so each pick overwrites the previous
                    // image.
                    val file = File(DialFileHelper.getDir(SdkBootstrap.cacheDir), "qrtmp.jpg")
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data?.data)
                    ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
                    val parseQrcodeResult =
                        QrcodeParser.parseBitmap(BitmapDecoder.decodeFile(file.path)!!)
                    LogUtils.d("syncQrcode -> parseQrcodeResult:$parseQrcodeResult")
                    if (parseQrcodeResult == null) {
                        ToastUtils.showLong(R.string.qrcode_failed)
                        runOnUiThread { mLoadingPopup?.dismiss() }
                    } else {
                        // Runs on the worker thread; the encode-failure branch in syncQrcode posts
                        // its dismiss to the UI thread for this reason.
                        syncQrcode(parseQrcodeResult)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Both popups are closed without a toast, so a failed image load or decode
                    // ends silently apart from the stack trace.
                    runOnUiThread { run { mSelectPopup?.dismiss();mLoadingPopup?.dismiss() } }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops later stream progress from touching the popups of a destroyed
        // activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSelect(v: View) {
        // The popup and its click listeners are built once and reused on later taps.
        if (mSelectPopup == null) {
            mSelectPopup = SelectPopup(mContext).apply {
                setOnScanClick {
                    val permissionGroup = PermissionUtils.permission(
                        "STORAGE",
                        "CAMERA"
                    )
                    PermissionRequester.request(permissionGroup) {
                        if (it == PermissionStatus.GRANTED) {
                            QrcodeParser.scan(this@QrcodeSyncActivity) { result ->
                                mSelectPopup?.dismiss()
                                // A null result closes the select popup without showing loading or
                                // sending anything.
                                if (result != null) showLoading()
                                result?.let { syncQrcode(it) }
                            }
                        }
                    }
                }
                setOnAlbumClick {
                    val permissionGroup = PermissionUtils.permission(
                        "STORAGE",
                        "CAMERA"
                    )
                    PermissionRequester.request(permissionGroup) {
                        if (it == PermissionStatus.GRANTED) {
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"
                            )
                            // The chosen image comes back in onActivityResult, matched by
                            // REQUEST_CODE.
                            startActivityForResult(intent, REQUEST_CODE)
                        }
                    }
                }
            }
        }
        mSelectPopup?.showAtBottom(rootView)
    }

    /**
     * Shared by showLoading, onActivityResult, syncQrcode and the stream callback; it stays null
     * until the first showLoading, so earlier dismiss calls do nothing.
     */
    private var mLoadingPopup: LoadPopup? = null

    private fun showLoading() {
        // Created lazily and reused, so every dismiss call acts on the same instance that was
        // shown.
        if (mLoadingPopup == null) mLoadingPopup = LoadPopup(this)
        mLoadingPopup?.showOnContent()
    }

    /**
     * content is the decoded QR text; both the encoding and the stream type come from
     * mQrcodeTypeInfo.
     */
    private fun syncQrcode(content: String) {
        LogUtils.d("syncQrcode -> mQrcodeTypeInfo=$mQrcodeTypeInfo, content=$content")
        QrcodeParser.encode(content, mQrcodeTypeInfo.qrcodeType)?.apply {
            // The loading popup opened before this call is closed by the stream callback;
            // when encode returns null, nothing is sent and the popup is closed here.
            BleConnector.sendStream(BleKey.QRCODE, this, mQrcodeTypeInfo.qrcodeStreamType)
        } ?: runOnUiThread { mLoadingPopup?.dismiss() }
    }
}
