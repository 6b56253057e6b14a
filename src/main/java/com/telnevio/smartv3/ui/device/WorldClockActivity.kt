/*
 * Shows the phone's local time and a list of world clocks kept on a connected BLE device, and lets
 * the user add or delete entries. init registers a BLE callback and asks the device for its
 * clocks. onReadWorldClock rebuilds the list from the reply, and it creates or updates the
 * device's local clock from the phone's time zone. Entries are added through the time zone picker
 * and deleted by swiping. Each change is sent to the device, and checkCount then shows or hides
 * the add button. Offsets go to the device as whole quarter hours and are turned back into
 * milliseconds for display.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneInfo
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePicker
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneResult
import com.telnevio.smartv3.view.MyDigitalClock
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWorldClock
import java.util.TimeZone

class WorldClockActivity : BaseListActivity<BleWorldClock>() {
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    private val mtvLocalTime by lazy { findViewById<MyDigitalClock>(R.id.tv_title) }
    private val mtvLocalName by lazy { findViewById<TextView>(R.id.tv_name) }

    // Time zone offsets are counted in quarter hours
    private val DIFF = 15 * 60 * 1000

    /**
     * The tip text shows DeviceStatus.defaultLevel, and the list itself holds at most one fewer,
     * which is this value.
     */
    private val MAX = DeviceStatus.defaultLevel - 1
    /**
     * initView reads this through showLocalTime, so it must be assigned before initView runs, or
     * lateinit throws.
     */
    private lateinit var mLocalWorldClock: BleWorldClock

    private fun checkCount() {
        tvTip.text = getString(R.string.world_clock_max_tip, DeviceStatus.defaultLevel)
        LogUtils.i("checkCount:" + mList.size)
        // The add button hides once MAX entries are listed.
        btnBottom.visibility = if (mList.size < MAX) View.VISIBLE else View.GONE
    }

    override fun initItem(holder: BaseViewHolder, item: BleWorldClock, position: Int) {
        // The stored offset is in quarter hours: an entry with 22 becomes 22 * 900,000 =
        // 19,800,000 ms, which is UTC+5:30.
        val rawOffset = item.mTimeZoneOffset * DIFF
        (holder.getView(R.id.tv_title) as MyDigitalClock).apply {
            setTextColor(
                ColorResolver.getColorStateList(
                    mContext,
                    R.drawable.selector_text_color_white_gray8a
                )
            )
            // The calendar is pinned to GMT+0 and given the entry's offset, so the shown time
            // follows the entry rather than the phone's zone.
            mCalendar?.timeZone = TimeZone.getTimeZone("GMT+0")
            mOffset = rawOffset
            mFormat = "HH:mm"
        }
        (holder.getView(R.id.tv_name) as TextView).text = item.mCityName
    }

    override fun initList(): MutableList<BleWorldClock> {
        return getList()
    }

    override fun layoutId(): Int {
        return R.layout.activity_world_clock
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_world_clock
    }

    private fun getList(): MutableList<BleWorldClock> {
        // Reads the cached device list and drops the first entry marked local, because that one is
        // shown separately in the header.
        val list = BleCache.getList(BleKey.WORLD_CLOCK, BleWorldClock::class.java).toMutableList()
        val localWorldClock = list.find { it.isLocal == 1 }
        if (localWorldClock != null) list.remove(localWorldClock)

        // When the cache holds more than MAX entries, the first MAX are kept and written back to
        // the cache, so later reads stay within the limit.
        val sublist = if (list.size > MAX) {
            val sublist = list.subList(0, MAX)
            BleCache.putList(BleKey.WORLD_CLOCK, sublist)
            sublist
        } else {
            list
        }
        return sublist
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.world_clock)
        mListView.emptyView = findViewById(R.id.empty)
        (mListView as SwipeMenuListView).run {
            setMenuCreator { menu ->
                val deleteItem = SelectableItem(mContext)
                deleteItem.setWidth(SizeUtils.dp2px(72f))
                deleteItem.setIcon(R.drawable.ic_delete)
                deleteItem.setBackground(R.drawable.hr_color)
                menu.addItem(deleteItem)
            }

            // The entry is removed from mList before the device confirms. The later
            // onWorldClockDelete callback then finds no match for that id and only refreshes the
            // count. The listener returns the negation of runIfConnected's result.
            setOnMenuItemClickListener { position, menu, index ->
                return@setOnMenuItemClickListener !BleActionGuard.runIfConnected {
                    it.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.DELETE, mList.removeAt(position).mId)
                    mListAdapter.notifyDataSetChanged()
                    checkCount()
                }
            }
        }

        showLocalTime(mLocalWorldClock)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The callback is registered before the read request is sent, so the reply reaches
        // onReadWorldClock.
        BleConnector.addHandleCallback(mBleHandleCallback)
        // Integer division gives the phone's current offset, including DST, in whole quarter
        // hours: UTC-3:30 is -12,600,000 / 900,000 = -14.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DIFF
        val cityName = getString(R.string.local_time)
        mLocalWorldClock = BleWorldClock(1, offset, 0, cityName)

        BleConnector.run {
            // The read is sent only when the connector reports it is available. Otherwise the list
            // shows only what getList took from the cache.
            if (isAvailable()) {
                sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.READ, 255)
            }
        }
    }

    private fun showLocalTime(item: BleWorldClock) {
        mtvLocalTime.run {
            setTextColor(
                ColorResolver.getColorStateList(
                    mContext,
                    R.drawable.selector_text_color_white_gray8a
                )
            )
            mCalendar?.timeZone = TimeZone.getTimeZone("GMT+0")
            mOffset = (item.mTimeZoneOffset * DIFF)
            mFormat = "HH:mm:ss"
        }
        mtvLocalName.text = mLocalWorldClock.mCityName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 992 matches the one passed to showPickerForResult in onBottomClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 992) {
            BleActionGuard.runIfConnected {
                val picked = TimeZonePicker.obtainResult(data)
                // Each picked zone is sent to the device as a separate CREATE. The list is then
                // reloaded from BleCache, not built from the picked results.
                picked.forEach {
                    it.run {
                        BleConnector.sendObject(
                            BleKey.WORLD_CLOCK,
                            BleKeyFlag.CREATE,
                            objectToBleObject(this)
                        )
                    }
                }
                mList.clear()
                mList.addAll(getList())
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun objectToBleObject(item: TimeZoneResult): BleWorldClock {
        // The offset is truncated toward zero into quarter hours, which matches the unit the
        // device and initItem use.
        val rawOffset = item.rawOffset / DIFF
        return BleWorldClock(
            BooleanIntConverter.toInt(item.isLocal),
            rawOffset,
            0,
            item.cityName
        )
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWorldClock(clocks: List<BleWorldClock>) {
            // The list is rebuilt from the device reply. Entries marked local go to the header,
            // and the last one seen wins.
            mList.clear()
            var localWorldClock: BleWorldClock? = null
            clocks.forEach {
                if (it.isLocal == 1) {
                    localWorldClock = it
                } else {
                    mList.add(it)
                }
            }

            // The local clock is always rebuilt from the phone's current zone, whatever offset the
            // device reported.
            val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DIFF
            val cityName = getString(R.string.local_time)
            mLocalWorldClock = BleWorldClock(1, offset, 0, cityName)
            // If the device has no local clock, one is created, along with London and New York
            // defaults, which are also added to mList. Otherwise the existing local clock is
            // updated to the phone's offset.
            if (localWorldClock == null) {
                BleConnector.run {
                    sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, mLocalWorldClock)
                }

                BleConnector.apply {
                    BleWorldClock(
                        0,
                        TimeZoneInfo(this@WorldClockActivity, TimeZone.getTimeZone("Europe/London"), null)
                            .rawOffset / DIFF, 0, getString(R.string.london)
                    ).run {
                        sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, this)
                        mList.add(this)
                    }
                    BleWorldClock(
                        0,
                        TimeZoneInfo(
                            this@WorldClockActivity,
                            TimeZone.getTimeZone("America/New_York"),
                            null
                        ).rawOffset / DIFF, 0, getString(R.string.new_york)
                    ).run {
                        sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, this)
                        mList.add(this)
                    }
                }
            } else {
                BleConnector.run {
                    sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.UPDATE, mLocalWorldClock)
                }
            }
            // This runs after mLocalWorldClock is reassigned, so the header shows the freshly
            // computed offset.
            showLocalTime(mLocalWorldClock)
            mListAdapter.notifyDataSetChanged()
            checkCount()
        }

        override fun onWorldClockDelete(id: Int) {
            var index = -1
            // The labelled run lets return@breaking end forEachIndexed at the first id match, so
            // index holds the first matching position or stays -1.
            run breaking@{
                mList.forEachIndexed { idx, it ->
                    if (it.mId == id) {
                        index = idx
                        return@breaking
                    }
                }
            }
            if (index > -1 && index < mList.size) {
                mList.removeAt(index)
                mListAdapter.notifyDataSetChanged()
            }
            // This runs even when no entry matched, so the add button still reflects the current
            // size.
            checkCount()
        }
    }

    fun onBottomClick(v: View) {

        // Selection is capped at MAX, and the current city names are passed as already selected.
        TimeZonePicker.Builder(this)
            .hideScrollbar(false)
            .setMaxSelectCount(MAX)
            .showTrack(true)
            .searchIconColor(Color.WHITE) // set search icon color
            .setChoiceMode(1)
            .bubbleTextColor(Color.WHITE) // set the bubble text color
            .setTitleText(getString(R.string.add_world_clock))
            .setLoadingType(1)
            .setSelected(mList.map { it.mCityName })
            .showPickerForResult(992)
    }

    fun onTitleLeftClick(v: View) {
        finish()
    }

    override fun onDestroy() {
        // Removes the callback added in init, so BLE replies stop reaching this activity once it
        // is destroyed.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the tip and the add button each time the screen returns to the front.
        checkCount()
    }
}
