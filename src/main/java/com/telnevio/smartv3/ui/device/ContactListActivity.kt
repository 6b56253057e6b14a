/*
 * Shows a list of saved phone contacts and keeps a BLE device's contact table in step with it.
 * Contacts come from the picker or from the swipe-delete menu and are staged in tmps. syncContact
 * packs them into fixed-size records and streams them, or sends a DELETE when nothing is left.
 * Device replies arrive in bleHandleCallback, which copies the result into mList, refreshes the
 * adapter and saves the list as Base64 JSON under the class name plus "_list", the same key
 * initList reads. The callback is registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.SpStore
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.brinomex.baseble.data.mHexString
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.Contact
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.LimitColumn
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class ContactListActivity : BaseListActivity<ContactResult>() {

    private val rootView: View by lazy { findViewById(R.id.root_view) }
    private val abhTitleRight: ImageView by lazy { findViewById(R.id.abh_title_right) }
    /**
     * Staging list for the contacts being sent. mList only takes its contents once
     * onStreamProgress reports that the stream failed or finished, so the shown list doesn't
     * change while a transfer is pending.
     */
    private val tmps = arrayListOf<ContactResult>()

    /**
     * Only the first phone number is shown. The number view is left untouched when an entry has no
     * numbers.
     */
    override fun initItem(holder: BaseViewHolder, item: ContactResult, i: Int) {
        (holder.getView(R.id.tv_name) as TextView).text = item.displayName
        if (item.phoneNumbers != null && item.phoneNumbers.isNotEmpty()) {
            (holder.getView(R.id.tv_number) as TextView).text =
                item.phoneNumbers[0].number
        }
    }

    /**
     * Rewrites entries in place through FileSizeUtils: the first number is always reformatted, and
     * the name only when it is non-empty. Entries with an empty number list are left unchanged.
     */
    private fun filterData(list: MutableList<ContactResult>) {
        list.forEach {
            if (it.phoneNumbers.isNotEmpty()) {
                val number = it.phoneNumbers[0].number
                var displayName = it.displayName
                val formattedNumber = FileSizeUtils.formatNumber(number)
                if (!displayName.isNullOrEmpty()) {
                    displayName = FileSizeUtils.formatName(displayName)
                }
                it.displayName = displayName
                it.phoneNumbers[0].number = formattedNumber
            }
        }

    }

    /**
     * Preselects the current mList and caps the selection at the device's maximum contact count.
     * Request code 991 must match the check in onActivityResult.
     */
    private fun pickContact() {
        LogUtils.d("max contact -> " + DeviceCapabilities.getMaxContactSize())
        ContactPicker.Builder(this)
            .hideScrollbar(false) // 是否隐藏滚动条
            .setMaxSelectCount(DeviceCapabilities.getMaxContactSize()) // 限制最大选择数量
            .showTrack(true) // 是否显示尾部边栏导航
            .searchIconColor(Color.WHITE) // 搜索图标颜色
            .setChoiceMode(0)
            .bubbleTextColor(Color.WHITE) // 气泡文字颜色
            .setTitleText(getString(R.string.picker_title))
            .setLoadingType(1)
            .setSelectedContacts(ArrayList(mList))
            .limitToColumn(LimitColumn.PHONE)
            .showPickerForResult(991)
    }

    /**
     * An empty list sends a DELETE flag instead of a stream, and onCommandReply then clears the
     * stored list. Any exception is printed and swallowed, so nothing is sent and the list stays
     * as it was.
     */
    private fun syncContact(list: MutableList<ContactResult>) {
        try {
            if (list.isNotEmpty()) {
                val contacts = arrayListOf<Contact>()
                list.forEach {
                    if (it.phoneNumbers.isNotEmpty()) {
                        contacts.add(Contact(it.displayName, it.phoneNumbers[0].number))
                    }
                }
                LogUtils.d("contact " + contacts.size + " " + contacts)
                // Each contact takes 40 bytes: up to 24 for the name, then up to 16 for the number
                val bytes = ByteArray(40 * contacts.size)
                // Counts only the contacts kept above, so skipped entries without numbers leave no gap;
                // contact 2 takes bytes 80 to 119, number starting at 104.
                var index = 0
                contacts.forEach { contact ->
                    val nameBytes = contact.name.toByteArray()
                    nameBytes.forEachIndexed { index2, byte ->
                        if (index2 < 24) {
                            bytes[40 * index + index2] = byte
                        }
                    }
                    // Same rule for the number: an 11-digit number fills bytes 24 to 34 of its
                    // record, and bytes 35 to 39 stay zero.
                    val phoneBytes = contact.phone.toByteArray()
                    phoneBytes.forEachIndexed { index2, byte ->
                        if (index2 < 16) {
                            bytes[40 * index + 24 + index2] = byte
                        }
                    }
                    index++
                }
                LogUtils.d(bytes.mHexString)
                // Completion and failure of this stream come back through onStreamProgress, not
                // through a return value.
                BleConnector.sendStream(BleKey.CONTACT, bytes)
            } else {
                BleConnector.sendData(BleKey.CONTACT, BleKeyFlag.DELETE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val bleHandleCallback = object : BleHandleCallback {

        // The list is cleared and an empty JSON array is stored whenever a CONTACT DELETE reply
        // arrives, whatever the success value.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            if (bleKey == BleKey.CONTACT && bleKeyFlag == BleKeyFlag.DELETE) {
                mList.clear()
                mListAdapter.notifyDataSetChanged()
                SpStore.userSp.put(
                    ContactResult::class.java.name.plus("_list"),
                    EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray())
                )
            }
        }

        override fun onStreamProgress(
            status: Boolean,
            errorCode: Int,
            total: Int,
            completed: Int,
            bleKey: BleKey
        ) {
            // Runs when the stream reports a failure, or once completed reaches total; either
            // way the shown list and the stored copy are replaced by tmps, the list that was sent.
            if (!status || total == completed) {
                mList.clear()
                mList.addAll(tmps)
                mListAdapter.notifyDataSetChanged()
                SpStore.userSp.put(
                    ContactResult::class.java.name.plus("_list"),
                    EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray())
                )
            }
        }
    }

    /**
     * Paired with removeHandleCallback in onDestroy, so replies reach this activity only while it
     * exists.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    /**
     * Decoding or parsing failures produce an empty list. Entries without phone numbers are
     * dropped here.
     */
    override fun initList(): MutableList<ContactResult> {
        try {
            val sp = SpStore.userSp
            val key = ContactResult::class.java.name.plus("_list")
            val contacts: List<ContactResult> = try {
                val bytes = EncodeUtils.base64Decode(sp.getString(key))
                JsonParser.parseString(String(bytes)).asJsonArray.map {
                    Gson().fromJson(it, ContactResult::class.java)
                }
            } catch (_: Exception) {
                emptyList()
            }
            return contacts.filter {
                it.phoneNumbers.isNotEmpty()
            }.toMutableList()
        } catch (_: Exception) {
        }
        // Reached only if the filtering above throws, for example on an entry whose phoneNumbers
        // Gson left null. The stored list is then read again and returned without filtering.
        val sp = SpStore.userSp
        val key = ContactResult::class.java.name.plus("_list")
        val contacts: List<ContactResult> = try {
            val bytes = EncodeUtils.base64Decode(sp.getString(key))
            JsonParser.parseString(String(bytes)).asJsonArray.map {
                Gson().fromJson(it, ContactResult::class.java)
            }
        } catch (_: Exception) {
            emptyList()
        }
        return contacts.toMutableList()
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sync_contact)
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_coaching_add)
        abhTitleRight.imageTintList = ColorResolver.getColorStateList(this, R.color.text_color)

        // Each row gets one 72dp delete item in its swipe menu.
        mListView.emptyView = findViewById(R.id.empty)
        (mListView as SwipeMenuListView).setMenuCreator { menu ->
            val item = SelectableItem(mContext)
            item.setWidth(SizeUtils.dp2px(72f))
            item.setIcon(R.drawable.ic_delete)
            item.setBackground(R.drawable.hr_color)
            menu.addItem(item)
        }
        (mListView as SwipeMenuListView).setOnMenuItemClickListener { position, menu, index ->
            !BleActionGuard.runIfConnected {
                // Builds the new list without the swiped row; mList itself isn't touched here.
                // With 3 contacts, swiping position 1 sends 2 records (80 bytes). Removing the
                // last one sends DELETE instead.
                tmps.clear()
                tmps.addAll(mList)
                tmps.removeAt(position)
                syncContact(tmps)
            }
        }
        // When saved contacts exist on opening, they are resent to the device after 500 ms if a
        // connection is up.
        if (mList.isNotEmpty()) {
            rootView.postDelayed({
                BleActionGuard.runIfConnected {
                    tmps.addAll(mList)
                    syncContact(tmps)
                }
            }, 500)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_contact_list
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_contact
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        pickContact()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used in pickContact.
        if (resultCode == RESULT_OK && requestCode == 991) {
            BleActionGuard.runIfConnected {
                tmps.clear()
                // The picker result replaces the staged list as a whole, and its first numbers and
                // names are then reformatted by filterData.
                tmps.addAll(ContactPicker.obtainResult(data))
                filterData(tmps)
                // An empty screen is filled at once. Otherwise the shown list waits for
                // onStreamProgress to copy tmps in.
                if (mList.size == 0) {
                    mList.addAll(tmps)
                    mListAdapter.notifyDataSetChanged()
                }
                syncContact(tmps)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so the callback never touches the adapter of a
        // destroyed activity.
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }
}
