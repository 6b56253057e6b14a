/*
 * Shows the receipt QR code entries saved as a JSON array in user preferences and keeps the
 * connected device's copy matching it. Each change (adding, deleting, or the first push after the
 * screen opens) builds the intended list in tmps and sends it through syncQrcode. Only when the
 * device confirms, by finishing the stream or by a successful DELETE reply for an empty list, does
 * the BLE callback copy the result into mList, save it and refresh the adapter. The callback is
 * registered in init and removed in onDestroy. checkCount disables the add button once the list
 * reaches the device's capacity.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.EditPopup
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.QrcodeCodec
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Utf8LimitTextWatcher
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

/**
 * List screen whose rows come from initList and are drawn by initItem into item_receipt_code.
 */
class ReceiptCodeActivity : BaseListActivity<QrcodeTypeInfo>() {
    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    /**
     * Created on the first sync and reused; every reply path dismisses it.
     */
    private var mLoadingPopup: LoadPopup? = null
    /**
     * Built lazily by addQrcode and kept for later taps.
     */
    private var mEditPop: EditPopup? = null
    override fun layoutId(): Int {
        return R.layout.activity_receipt_code
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_receipt_code
    }

    override fun initView() {
        super.initView()
        val abhTitleCenter = findViewById<TextView>(R.id.abh_title_center)
        abhTitleCenter.setText(R.string.receipt_code)
        mListView.emptyView = findViewById<View?>(R.id.empty)
        val listView = mListView as SwipeMenuListView
        // Each row gets one swipe action, a 72dp delete button.
        listView.setMenuCreator { menu ->
            val menuItem = SelectableItem(mContext)
            menuItem.setWidth(SizeUtils.dp2px(72f))
            menuItem.setIconRes(R.drawable.ic_delete)
            menuItem.setBackgroundRes(R.drawable.hr_color)
            menu.addItem(menuItem)
        }
        // Deleting an item syncs the remaining list to the device; the menu stays open when not connected
        listView.setOnMenuItemClickListener { position, menu, index ->
            !BleActionGuard.runOnConnected {
                // Work on a copy so mList stays as it was until the device confirms the new list.
                tmps.clear()
                tmps.addAll(mList)
                // For example, with three entries and position 1, entries 0 and 2 are sent.
                tmps.removeAt(position)
                syncQrcode(tmps)
            }
        }
        if (mList.isNotEmpty()) {
            // Pushes the saved list to the device 500 ms after setup, but only when connected and
            // only if something was loaded.
            rootView.postDelayed({
                BleActionGuard.runOnConnected {
                    tmps.addAll(mList)
                    syncQrcode(tmps)
                }
            }, 500)

        }
    }

    override fun initItem(holder: BaseViewHolder, item: QrcodeTypeInfo, position: Int) {
        (holder.getView(R.id.tv_name) as TextView).text = item.name
        (holder.getView(R.id.tv_number) as TextView).text =
            DateFormats.getDateFormat().format(item.dateTime)
        // The image file is named after the entry's dateTime. If the file is missing, the image
        // view is cleared.
        val file = File(DialFileHelper.getDirectory(SdkBootstrap.QRCODE_DIR), "${item.dateTime}" + ".jpg")
        if (FileUtils.isFileExists(file)) {

            (holder.getView(R.id.iv_qrcode) as ImageView).setImageBitmap(ImageUtils.getBitmap(file))
        } else {
            (holder.getView(R.id.iv_qrcode) as ImageView).setImageDrawable(null)
        }
    }


    override fun initList(): MutableList<QrcodeTypeInfo> {
        val sp = SpStore.getUserSp()
        val result = try {
            // A missing key, malformed JSON or a non-array value throws and is caught below, so
            // the screen starts empty.
            JsonParser.parseString(sp.getString("RECEIPT_CODE_LIST")).asJsonArray.map {
                Gson().fromJson(it, QrcodeTypeInfo::class.java)
            }
        }catch (e:Exception){
           emptyList<QrcodeTypeInfo>()
        }
        var temp = result.toMutableList()
        // Trim the stored list to what the device supports
        if (temp.size > DeviceCapabilities.getReceiptCodeSize()) {
            // For example, seven saved entries with a capacity of five keep the first five, and
            // the shortened list is saved back.
            temp = temp.subList(0, DeviceCapabilities.getReceiptCodeSize())
            SpStore.getUserSp().put("RECEIPT_CODE_LIST", Gson().toJson(temp))
        }
        return temp
    }

    override fun init(bundle: Bundle?) {
        // Replies to syncQrcode arrive through this callback until onDestroy removes it.
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    /**
     * Pending list that is sent to the device and copied into mList once the transfer is
     * confirmed.
     */
    private val tmps: MutableList<QrcodeTypeInfo> = ArrayList()

    private val bleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        // Only the QRCODE2 DELETE reply is handled here; syncQrcode sends it when the pending list
        // is empty.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            if (bleKey == BleKey.QRCODE2) {
                if (BleKeyFlag.DELETE == bleKeyFlag) {
                    if (success) {
                        // A successful delete means the device holds no entries, so the saved list
                        // is emptied too.
                        mList.clear()
                        SpStore.getUserSp().put("RECEIPT_CODE_LIST", Gson().toJson(mList))
                        mListAdapter.notifyDataSetChanged()
                        checkCount()
                    }
                    // The loader closes whether or not the delete succeeded.
                    if (null != mLoadingPopup) mLoadingPopup!!.dismiss()
                }
            }
        }

        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (success) {
                // Only the final chunk commits. For example, a stream of total 4 commits at
                // completed 4, while completed 1 to 3 do nothing.
                if (total == completed) {
                    mList.clear()
                    mList.addAll(tmps)
                    SpStore.getUserSp().put("RECEIPT_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    checkCount()
                    if (null != mLoadingPopup) mLoadingPopup!!.dismiss()
                }
            } else {
                // On a failed transfer mList and the saved list keep their earlier contents; only
                // the loader closes.
                if (null != mLoadingPopup) mLoadingPopup!!.dismiss()
            }
        }
    }

    /**
     * A non-empty list is encoded and streamed in full, replacing the device's entries; an empty
     * list is sent as a DELETE command instead.
     */
    private fun syncQrcode(list: MutableList<QrcodeTypeInfo>) {
        if (null == mLoadingPopup) mLoadingPopup = LoadPopup(this)
        mLoadingPopup!!.showOnContent()
        try {
            if (list.isNotEmpty()) BleConnector.sendStream(
                BleKey.QRCODE2,
                QrcodeCodec.encode(list),
                1
            )
            else BleConnector.sendInt8(BleKey.QRCODE2, BleKeyFlag.DELETE, 1)
        } catch (e: Exception) {
            // If encoding or sending throws, no reply will come, so the loader is closed here.
            e.printStackTrace()
            if (null != mLoadingPopup) mLoadingPopup!!.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to a successful result from the editor started by addQrcode.
        if (RESULT_OK == resultCode) if (requestCode == AddQrcodeActivity.requestCode()) {
            BleActionGuard.runOnConnected {
                // The new entry is appended to a copy of the current list and sent; it appears in
                // mList only after the stream completes.
                val qrcode = data?.getSerializableExtra("qrcode") as QrcodeTypeInfo
                tmps.clear()
                tmps.addAll(mList)
                tmps.add(qrcode)
                syncQrcode(tmps)
            }

        }
    }


    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        addQrcode()
    }

    /**
     * Asks for a name and then opens AddQrcodeActivity with a new entry carrying that name.
     */
    private fun addQrcode() {
        if (null == mEditPop) {
            mEditPop = EditPopup(mContext)
            // Input is limited through Utf8LimitTextWatcher with a limit of 30.
            mEditPop!!.oEdit.addTextChangedListener(
                Utf8LimitTextWatcher(30)
            )
            mEditPop!!.oEdit.setTextColor(ColorResolver.resolve(mContext, R.color.line_color))
            mEditPop!!.titleRes = R.string.title
            // The validator returns true every time, so empty text just opens nothing.
            mEditPop!!.validator = { content ->
                if (!TextUtils.isEmpty(content)) {
                    // Open the editor with a new entry named after the entered text
                    val requestCode = AddQrcodeActivity.requestCode()
                    val info = QrcodeTypeInfo(name = content)
                    val bundle = Bundle()
                    // The editor receives a null string, a null parcelable and the new entry under
                    // these keys.
                    bundle.putString("mArg0", null)
                    bundle.putParcelable("mArg2", null)
                    bundle.putSerializable("mArg3", info)
                    val intent = Intent(this@ReceiptCodeActivity, AddQrcodeActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, requestCode)
                }
                true
            }
        }
        mEditPop?.showOnContent()

    }

    private fun checkCount() {
        // For example, with a capacity of five, five entries disable the add button and four
        // enable it.
        btnBottom.isEnabled = mList.size < DeviceCapabilities.getReceiptCodeSize()
    }

    override fun onDestroy() {
        // Removed here so replies stop reaching this finished screen.
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume so the button matches the current list size.
        checkCount()
    }
}
