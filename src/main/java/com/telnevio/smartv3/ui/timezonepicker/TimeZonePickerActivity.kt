/*
 * Builds the list of time zones from the phone's zone ids, keeps only one Region/City id per city,
 * and leaves out cities the caller marked as already chosen. The list is sorted by offset and then
 * by city name. init fills mZones from the intent extras before initView attaches the adapter.
 * Taps toggle zone ids in mChecked, honouring single-choice mode and the selection limit. Confirm
 * returns the checked zones in list order; the back button returns RESULT_CANCELED.
 */
package com.telnevio.smartv3.ui.timezonepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import java.util.Locale
import java.util.TimeZone

/**
 * The cities of the phone's time zones (ids of the form Region/City), sorted by offset and name,
 * without those handed in as chosen already. Confirm returns the checked ones under
 * TimeZonePicker.EXTRA_RESULT_SELECTION.
 */
class TimeZonePickerActivity : BaseActivity() {

    /**
     * Lazy, so the view is looked up only after the layout has been set.
     */
    private val listView by lazy { findViewById<ListView>(R.id.list_view) }

    /**
     * The displayed rows in order; list positions and adapter positions index straight into it.
     */
    private val mZones = ArrayList<TimeZoneInfo>()
    /**
     * The checked zone ids: a set, so there are no duplicates, and it keeps the order in which
     * they were checked.
     */
    private val mChecked = LinkedHashSet<String>()
    private var mMaxSelect = Int.MAX_VALUE
    private var mSingle = false

    override fun layoutId(): Int = R.layout.activity_contact_picker

    override fun init(bundle: Bundle?) {
        // A missing, zero or negative limit means there is no limit.
        mMaxSelect = intent.getIntExtra(TimeZonePicker.EXTRA_MAX_SELECT, Int.MAX_VALUE).let { if (it <= 0) Int.MAX_VALUE else it }
        mSingle = intent.getIntExtra(TimeZonePicker.EXTRA_CHOICE_MODE, TimeZonePicker.CHOICE_MODE_MULTIPLE) == TimeZonePicker.CHOICE_MODE_SINGLE
        // These are compared against cityName, so entries are excluded by city name, not by zone
        // id.
        val chosen = intent.getStringArrayListExtra(TimeZonePicker.EXTRA_SELECTED).orEmpty().toSet()
        // For example, "Europe/London" is kept, while "America/Argentina/Buenos_Aires" (two
        // slashes) and "Etc/GMT+5" (not in the region list) are dropped. distinctBy keeps the
        // first id met for each city name.
        TimeZone.getAvailableIDs()
            .filter { CITY_ID.matches(it) }
            .map { TimeZoneInfo(this, TimeZone.getTimeZone(it), null) }
            .filter { it.cityName !in chosen }
            .distinctBy { it.cityName }
            .sortedWith(compareBy<TimeZoneInfo> { it.rawOffset }.thenBy { it.cityName })
            .let { mZones.addAll(it) }
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = intent.getStringExtra(TimeZonePicker.EXTRA_TITLE).orEmpty()
        listView.isVerticalScrollBarEnabled = !intent.getBooleanExtra(TimeZonePicker.EXTRA_HIDE_SCROLLBAR, false)
        listView.isFastScrollEnabled = intent.getBooleanExtra(TimeZonePicker.EXTRA_SHOW_TRACK, false)
        listView.adapter = mAdapter
        // The position is used directly as an index into mZones, which is also the adapter's list.
        listView.setOnItemClickListener { _, _, position, _ -> toggle(mZones[position]) }
    }

    private fun toggle(zone: TimeZoneInfo) {
        // Unchecking is tried first, so tapping a checked row always clears it, even in single
        // mode or at the limit.
        when {
            mChecked.remove(zone.timeZoneId) -> {}
            mSingle -> {
                mChecked.clear()
                mChecked.add(zone.timeZoneId)
            }
            // At the limit a toast shows the maximum and nothing is added.
            mChecked.size >= mMaxSelect -> ToastUtils.showShort(getString(R.string.time_zone_picker_max_tip, mMaxSelect))
            else -> mChecked.add(zone.timeZoneId)
        }
        mAdapter.notifyDataSetChanged()
    }

    fun onBottomClick(view: View) {
        // The result follows the list order (offset, then name), not the order in which zones were
        // tapped.
        val result = ArrayList(mZones.filter { it.timeZoneId in mChecked }.map { TimeZoneResult(it) })
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(TimeZonePicker.EXTRA_RESULT_SELECTION, result))
        finish()
    }

    fun onTitleLeftClick(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private val mAdapter = object : BaseAdapter() {
        override fun getCount(): Int = mZones.size

        override fun getItem(position: Int): TimeZoneInfo = mZones[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused, and all three fields are set each time, so no earlier
            // row's text or check mark is left behind.
            val view = convertView ?: layoutInflater.inflate(R.layout.item_time_zone_pick, parent, false)
            val zone = mZones[position]
            view.findViewById<TextView>(R.id.tv_city).text = zone.cityName
            view.findViewById<TextView>(R.id.tv_offset).text = gmtOffset(zone.rawOffset)
            view.findViewById<CheckBox>(R.id.cb_selected).isChecked = zone.timeZoneId in mChecked
            return view
        }
    }

    companion object {
        /**
         * Only ids whose first part is one of these regions, followed by exactly one more part,
         * are accepted.
         */
        private val CITY_ID = Regex("^(Africa|America|Antarctica|Asia|Atlantic|Australia|Europe|Indian|Pacific)/[^/]+$")

        /** GMT+05:30, GMT-03:00 ... */
        fun gmtOffset(rawOffset: Int): String {
            // For example, 19800000 ms is 330 minutes and gives "GMT+05:30", and -12600000 gives
            // "GMT-03:30". Locale.US keeps the digits ASCII.
            val minutes = Math.abs(rawOffset) / 60000
            return String.format(Locale.US, "GMT%s%02d:%02d", if (rawOffset < 0) "-" else "+", minutes / 60, minutes % 60)
        }
    }
}
