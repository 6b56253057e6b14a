package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.QrcodeParser
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SelectPopup
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import java.io.File

/**
 * Adds a QR code (a card or receipt code) named in mArg3: the user scans it or picks a picture of
 * it; saved, its picture is kept as "<dateTime>.jpg" in the QR code directory and the entry goes
 * back to the list screen (extra "qrcode").
 */
class AddQrcodeActivity : BaseActivity() {

    companion object {
        private const val REQUEST_CODE = 0x51
        private const val REQUEST_ALBUM = 1

        fun requestCode(): Int = REQUEST_CODE
    }

    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private lateinit var mQrcodeTypeInfo: QrcodeTypeInfo
    private var mSelectPopup: SelectPopup? = null
    private var mContent: String? = null

    override fun layoutId() = R.layout.activity_add_qrcode

    override fun init(savedInstanceState: Bundle?) {
        mQrcodeTypeInfo = mArg3 as QrcodeTypeInfo
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = mQrcodeTypeInfo.name
    }

    private fun show(content: String?) {
        mSelectPopup?.dismiss()
        if (content == null) {
            ToastUtils.showLong(R.string.qrcode_failed)
            return
        }
        mContent = content
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(QrcodeParser.toBitmap(content, 400))
    }

    fun onSelect(view: View) {
        if (mSelectPopup == null) {
            mSelectPopup = SelectPopup(this).apply {
                setOnScanClick {
                    PermissionRequester.request(PermissionUtils.permission("CAMERA")) {
                        if (it == PermissionStatus.GRANTED) QrcodeParser.scan(this@AddQrcodeActivity) { result -> show(result) }
                    }
                }
                setOnAlbumClick {
                    PermissionRequester.request(PermissionUtils.permission("STORAGE")) {
                        if (it == PermissionStatus.GRANTED) {
                            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                .setType("image/*"), REQUEST_ALBUM)
                        }
                    }
                }
            }
        }
        mSelectPopup?.showAtBottom(rootView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            val bitmap = data?.data?.let { MediaStore.Images.Media.getBitmap(contentResolver, it) }
            show(bitmap?.let { QrcodeParser.parseBitmap(it) })
        }
    }

    /** Keeps the code's picture and hands the entry back. */
    fun onBottomClick(view: View) {
        val content = mContent ?: return ToastUtils.showLong(R.string.qrcode_choose)
        val bitmap = QrcodeParser.toBitmap(content, 400) ?: return ToastUtils.showLong(R.string.qrcode_failed)
        ImageUtils.save(bitmap, File(DialFileHelper.getDirectory(SdkBootstrap.qrcodeDir), "${mQrcodeTypeInfo.dateTime}.jpg"), Bitmap.CompressFormat.JPEG)
        setResult(RESULT_OK, Intent().putExtra("qrcode", mQrcodeTypeInfo))
        finish()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
