package com.telnevio.smartv3.ui.contactpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * The phone's contacts (those with a phone number when limited to PHONE), sorted by name, each
 * with a check box. Contacts handed in as selected start checked; confirm returns the checked ones
 * under ContactPicker.EXTRA_RESULT_SELECTION.
 */
class ContactPickerActivity : BaseActivity() {

    private val listView by lazy { findViewById<ListView>(R.id.list_view) }

    private val mContacts = ArrayList<ContactResult>()
    private val mChecked = LinkedHashSet<String>()
    private var mMaxSelect = Int.MAX_VALUE
    private var mSingle = false

    override fun layoutId(): Int = R.layout.activity_contact_picker

    override fun init(bundle: Bundle?) {
        mMaxSelect = intent.getIntExtra(ContactPicker.EXTRA_MAX_SELECT, Int.MAX_VALUE).let { if (it <= 0) Int.MAX_VALUE else it }
        mSingle = intent.getIntExtra(ContactPicker.EXTRA_CHOICE_MODE, ContactPicker.CHOICE_MODE_MULTIPLE) == ContactPicker.CHOICE_MODE_SINGLE
        val limit = intent.getStringExtra(ContactPicker.EXTRA_LIMIT_COLUMN) ?: LimitColumn.NONE.name
        mContacts.addAll(loadContacts(limit == LimitColumn.PHONE.name))
        val selected = intent.getParcelableArrayListExtra<ContactResult>(ContactPicker.EXTRA_SELECTED).orEmpty()
        selected.forEach { picked -> mContacts.firstOrNull { it.matches(picked) }?.let { mChecked.add(it.contactID) } }
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = intent.getStringExtra(ContactPicker.EXTRA_TITLE).orEmpty()
        listView.isVerticalScrollBarEnabled = !intent.getBooleanExtra(ContactPicker.EXTRA_HIDE_SCROLLBAR, false)
        listView.isFastScrollEnabled = intent.getBooleanExtra(ContactPicker.EXTRA_SHOW_TRACK, false)
        listView.adapter = mAdapter
        listView.setOnItemClickListener { _, _, position, _ -> toggle(mContacts[position]) }
    }

    private fun toggle(contact: ContactResult) {
        when {
            mChecked.remove(contact.contactID) -> {}
            mSingle -> {
                mChecked.clear()
                mChecked.add(contact.contactID)
            }
            mChecked.size >= mMaxSelect -> ToastUtils.showShort(getString(R.string.contact_picker_max_tip, mMaxSelect))
            else -> mChecked.add(contact.contactID)
        }
        mAdapter.notifyDataSetChanged()
    }

    fun onBottomClick(view: View) {
        val result = ArrayList(mContacts.filter { it.contactID in mChecked })
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(ContactPicker.EXTRA_RESULT_SELECTION, result))
        finish()
    }

    fun onTitleLeftClick(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun ContactResult.matches(other: ContactResult): Boolean =
        (other.contactID.isNotEmpty() && other.contactID == contactID) ||
            (other.displayName == displayName && other.phoneNumbers.firstOrNull()?.number == phoneNumbers.firstOrNull()?.number)

    /** Contacts with their phone numbers; without onlyWithPhone also those that have none. */
    private fun loadContacts(onlyWithPhone: Boolean): List<ContactResult> {
        val byId = LinkedHashMap<String, ContactResult>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                val contact = byId.getOrPut(id) { ContactResult(id, cursor.getString(1).orEmpty()) }
                contact.phoneNumbers.add(PhoneNumber(number = cursor.getString(2).orEmpty()))
            }
        }
        if (!onlyWithPhone) {
            contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0) ?: continue
                    byId.getOrPut(id) { ContactResult(id, cursor.getString(1).orEmpty()) }
                }
            }
        }
        return byId.values.sortedBy { it.displayName.lowercase() }
    }

    private val mAdapter = object : BaseAdapter() {
        override fun getCount(): Int = mContacts.size

        override fun getItem(position: Int): ContactResult = mContacts[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: layoutInflater.inflate(R.layout.layout_contact_pick_item, parent, false)
            val contact = mContacts[position]
            view.findViewById<TextView>(R.id.tvContactName).text = contact.displayName
            view.findViewById<TextView>(R.id.tvNumber).text = contact.phoneNumbers.firstOrNull()?.number.orEmpty()
            view.findViewById<RoundLetterView>(R.id.vRoundLetterView).title = contact.displayName.take(1)
            view.findViewById<CheckBox>(R.id.cbSelectedState).apply {
                isClickable = false
                isChecked = contact.contactID in mChecked
            }
            return view
        }
    }
}
