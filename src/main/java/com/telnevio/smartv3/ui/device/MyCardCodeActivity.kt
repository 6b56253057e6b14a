/*
 * Lists the user's saved QR-code entries, keeps them as a JSON array in SpStore under
 * "MY_CARD_CODE_LIST", and mirrors every change to the connected BLE device. Adding and deleting
 * never touch mList directly: each builds the new list in tmps and hands it to syncQrcode, which
 * sends it under BleKey.QRCODE2. The BLE callback then commits tmps to mList, saves it and
 * refreshes the adapter once the device confirms. That callback is registered in init and removed
 * in onDestroy, so replies are only handled while the activity exists.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class MyCardCodeActivity : BaseListActivity<QrcodeTypeInfo>() {
    private var mLoadingPopup: LoadPopup? = null
    private val rootView by lazy {
        findViewById<View>(R.id.root_view)
    }
    private val btnBottom by lazy {
        findViewById<View>(R.id.btn_bottom)
    }

    /**
     * Holds the pending list being sent to the device, copied from mList and then edited. mList
     * only takes these contents after a complete stream reply.
     */
    private val tmps = ArrayList<QrcodeTypeInfo>()

    /**
     * Both reply paths write the same JSON key and call checkCount, so the stored list, the shown
     * list and the add button stay in step after a confirmed sync.
     */
    private val bleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, ok: Boolean) {
            // An empty list is sent as a QRCODE2 DELETE, so a successful reply to that command
            // means the device now holds no codes.
            if (bleKey == BleKey.QRCODE2 && bleKeyFlag == BleKeyFlag.DELETE) {
                if (ok) {
                    mList.clear()
                    SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    checkCount()
                }
                // The loading popup closes whether the DELETE succeeded or not; on failure mList
                // keeps its old entries.
                mLoadingPopup?.dismiss()
            }
        }
        override fun onStreamProgress(ok: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (ok) {
                // Stream replies arrive per packet. Only when completed reaches total has the whole list
                // been sent, so the pending list in tmps is then committed to mList and saved.
                if (total == completed) {
                    mList.clear()
                    mList.addAll(tmps)
                    SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    checkCount()
                    mLoadingPopup?.dismiss()
                }
            } else {
                // A failed stream leaves mList and the stored JSON as they were, so the screen
                // still shows the last confirmed list.
                mLoadingPopup?.dismiss()
            }
        }
    }
    override fun layoutId(): Int = R.layout.activity_my_card_code
    override fun itemLayoutId(): Int = R.layout.item_my_card_code
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }
    override fun initList(): MutableList<QrcodeTypeInfo> {
        // A missing key, invalid JSON or a non-array value all throw and fall back to an empty
        // list.
        var list = try {
            val array: JsonArray = JsonParser.parseString(SpStore.userSp.getString("MY_CARD_CODE_LIST"))
                .asJsonArray
            array.map {
                Gson().fromJson(it, QrcodeTypeInfo::class.java)
            }
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()
        // keep no more entries than the device supports
        if (list.size > DeviceCapabilities.myCardCodeSize) {
            // For example, with a capacity of 5 and 7 stored entries, only the first five are
            // kept, and that trimmed list is written back so the stored copy matches.
            list = list.subList(0, DeviceCapabilities.myCardCodeSize)
            SpStore.userSp.put("MY_CARD_CODE_LIST", Gson().toJson(list))
        }
        return list
    }
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.my_card_code)
        mListView.setEmptyView(findViewById(R.id.empty))
        val listView = mListView as SwipeMenuListView
        // Each row gets a single swipe action, a 72 dp delete item.
        listView.setMenuCreator {
            val deleteItem = SelectableItem(mContext)
            deleteItem.setWidth(SizeUtils.dp2px(72f))
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.drawable.hr_color)
            it.addItem(deleteItem)
        }
        // The listener returns the negation of what runIfConnected returns, and the removal only
        // runs inside that guard.
        listView.setOnMenuItemClickListener { position, _, _ ->
            !BleActionGuard.runIfConnected {
                tmps.clear()
                tmps.addAll(mList)
                // The entry is removed from the copy, not from mList, so the row stays visible
                // until the device accepts the shorter list.
                tmps.removeAt(position)
                syncQrcode(tmps)
            }
        }
        if (mList.isNotEmpty()) {
            // When the screen opens with stored entries, the whole list is resent to the device
            // after 500 ms, but only if the guard lets it run.
            rootView.postDelayed(
                {
                    BleActionGuard.runIfConnected {
                        tmps.addAll(mList)
                        syncQrcode(tmps)
                    }
                },
                500L,
            )
        }
    }
    override fun initItem(holder: BaseViewHolder, item: QrcodeTypeInfo, position: Int) {
        (holder.getView(R.id.tv_name) as TextView).text = item.name
        (holder.getView(R.id.tv_number) as TextView).text = DateFormats.getDateTimeFormat().format(item.dateTime)
        // The preview image is looked up by the entry's dateTime; if no file exists, the image
        // view is cleared.
        val file = File(DialFileHelper.getDirectory(SdkBootstrap.qrcodeDir), "${item.dateTime}.jpg")
        if (FileUtils.isFileExists(file)) {
            (holder.getView(R.id.iv_qrcode) as ImageView).setImageBitmap(ImageUtils.getBitmap(file))
        } else {
            (holder.getView(R.id.iv_qrcode) as ImageView).setImageDrawable(null)
        }
    }

    private var mEditPop: EditPopup? = null

    /**
     * The button state is rechecked on every resume, not only after a sync.
     */
    override fun onResume() {
        super.onResume()
        checkCount()
    }

    private fun addQrcode() {
        if (mEditPop == null) {
            mEditPop = EditPopup(mContext)
            // The editor is built once and reused. The name is limited by Utf8LimitTextWatcher
            // with a limit of 30.
            mEditPop?.oEdit?.addTextChangedListener(Utf8LimitTextWatcher(30))
            mEditPop?.oEdit?.setTextColor(ColorResolver.getColor(mContext, R.color.line_color))
            mEditPop?.titleRes = R.string.title
            // The validator always returns true. Only a non-empty name opens AddQrcodeActivity,
            // which gets the name in mArg3 while mArg0 and mArg2 are passed as null.
            mEditPop?.validator = { text: String ->
                if (!TextUtils.isEmpty(text)) {
                    val requestCode =AddQrcodeActivity.requestCode()
                    val mArg0: String? = null
                    val mArg2: Parcelable? = null
                    val mArg3 = QrcodeTypeInfo(name = text)
                    val bundle = Bundle().apply { 
                        putString("mArg0", mArg0)
                        putParcelable("mArg2", mArg2)
                        putSerializable("mArg3", mArg3)
                    }
                    val intent = Intent(this, AddQrcodeActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, requestCode)
                }
                true
            }
        }
        mEditPop?.showOnContent()
    }

    private fun checkCount() {
        // Adding is allowed only while the list is below the device capacity. For example, with a
        // capacity of 5, four entries leave the button enabled and five disable it.
        btnBottom.isEnabled = mList.size < DeviceCapabilities.myCardCodeSize
    }

    private fun syncQrcode(list: List<QrcodeTypeInfo>) {
        // The popup is created on first use and reused for later syncs. It is dismissed by the
        // callback or by the catch below.
        if (mLoadingPopup == null) mLoadingPopup = LoadPopup(this)
        mLoadingPopup?.showOnContent()
        try {
            // An empty list cannot be encoded as a stream, so it is sent as a QRCODE2 DELETE
            // instead. The reply then arrives through onCommandReply rather than onStreamProgress.
            if (!list.isEmpty()) {
                val data: ByteArray = QrcodeCodec.encode(list)
                BleConnector.sendStream(BleKey.QRCODE2, data, 2)
            } else {
                BleConnector.sendInt8(BleKey.QRCODE2, BleKeyFlag.DELETE, 2)
            }
        } catch (e: Exception) {
            // If encoding or sending throws, the popup closes and tmps is never committed.
            e.printStackTrace()
            mLoadingPopup?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the add screen's request code is handled. The returned "qrcode"
        // extra is cast without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AddQrcodeActivity.requestCode()) {
                BleActionGuard.runIfConnected {
                    val qrcode = data?.getSerializableExtra("qrcode") as QrcodeTypeInfo
                    tmps.clear()
                    tmps.addAll(mList)
                    // The new entry goes at the end of a fresh copy of mList. It only appears in
                    // the list after the stream completes.
                    tmps.add(qrcode)
                    syncQrcode(tmps)
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super stops later BLE replies from reaching this activity's list
        // and views.
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        addQrcode()
    }
}
