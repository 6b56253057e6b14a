/*
 * Drives the list screens for medication reminders, alarms, world clocks and contacts under
 * Robolectric and checks what ends up in the WatchRig's stores: mIdLists for entries kept by id,
 * and mFiles for whole files. Entries are either seeded straight into mIdLists or created with
 * BleConnector.sendObject and the CREATE flag. rig.idle() runs after each step so the exchange
 * with the watch completes before anything is asserted. The alarm tests put a DeviceConfigInfo
 * into the developer store to choose whether alarms are read from the watch, and remove it in
 * finally so later tests start without it.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.baoyz.swipemenulistview.SwipeMenuLayout
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.PhoneNumber
import com.telnevio.smartv3.view.picker.TimePicker
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleAlarm
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleWorldClock
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneInfo
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePicker
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePickerActivity
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneResult
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.ArrayList

/** The lists the watch keeps (medication reminders, world clocks, contacts): what the user adds in the app reaches the watch. */
@RunWith(RobolectricTestRunner::class)
class WatchListsTest {

    /**
     * Created per test; setUp binds it before any activity is built, so every screen here starts
     * against a bound rig.
     */
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        rig.bind()
    }

    @After
    fun tearDown() = rig.close()

    /**
     * Decodes every MEDICATION_ALARM entry the watch holds, in map order. A missing key gives an
     * empty list, and mapNotNull drops entries that fail to decode instead of failing here.
     */
    private fun remindersOnWatch(): List<BleMedicationAlarm> =
        rig.watch.mIdLists[BleKey.MEDICATION_ALARM].orEmpty().values.mapNotNull { BleReadable.ofObject(it, BleMedicationAlarm::class.java) }

    @Test
    fun aMedicationReminderAddedInTheListIsSyncedToTheWatchAndListed() {
        Robolectric.buildActivity(MedicationAlarmsActivity::class.java).setup().use { list ->
            list.get().onBottomClick(View(list.get()))
            // The add action is expected to open the edit screen for a result, without creating
            // anything itself.
            val editIntent = shadowOf(list.get()).nextStartedActivityForResult
            assertEquals(MedicationAlarmEditActivity::class.java.name, editIntent.intent.component?.className)

            // Built from the same intent the list started, so the edit screen gets its extras.
            // Inside, the time picker's mListener is invoked as a user scroll would, with 7 and
            // 30; the !! fails the test if the screen never set it.
            Robolectric.buildActivity(MedicationAlarmEditActivity::class.java, editIntent.intent).setup().use { edit ->
                edit.get().findViewById<TimePicker>(R.id.time_picker).mListener!!.invoke(7, 30)
                edit.get().onBottomClick(View(edit.get()))
                // Lets the send to the watch complete before the test checks that the screen
                // finished with RESULT_OK.
                rig.idle()
                assertTrue(edit.get().isFinishing)
                assertEquals(Activity.RESULT_OK, shadowOf(edit.get()).resultCode)
            }
            assertEquals(listOf(7 to 30), remindersOnWatch().map { it.mHour to it.mMinute })
            // A new reminder is saved switched on.
            assertEquals(1, remindersOnWatch().single().mEnabled)

            // Delivers the edit screen's result to the list, after which its adapter is expected
            // to hold one row.
            shadowOf(list.get()).receiveResult(editIntent.intent, Activity.RESULT_OK, null)
            assertEquals(1, list.get().findViewById<ListView>(R.id.list_view).adapter.count)
        }
    }

    @Test
    fun aReminderDeletedWithItsSwipeButtonIsRemovedOnTheWatch() {
        // mId is set after construction; the watch keys the entry by it, so the list below sees id
        // 3.
        val reminder = BleMedicationAlarm(mEnabled = 1, mRepeat = 0x7F, mHour = 8).apply { mId = 3 }
        // Created through the connector, so the reminder exists on the watch before the screen
        // opens.
        BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.CREATE, reminder)
        rig.idle()
        assertEquals(listOf(3), remindersOnWatch().map { it.mId })

        Robolectric.buildActivity(MedicationAlarmsActivity::class.java).setup().use { controller ->
            val listView = controller.get().findViewById<ListView>(R.id.list_view)
            assertEquals(1, listView.adapter.count)
            // Each row is a SwipeMenuLayout; getView builds it without attaching it to the list.
            val row = listView.adapter.getView(0, null, listView) as SwipeMenuLayout
            // The swipe menu is the child that is not contentView; the test expects its first
            // child to be the delete button.
            val menu = (0 until row.childCount).map { row.getChildAt(it) }.first { it !== row.contentView } as ViewGroup
            menu.getChildAt(0).performClick()
            // Lets the delete reach the watch before both the watch and the list are checked.
            rig.idle()

            assertTrue(remindersOnWatch().isEmpty())
            assertEquals(0, listView.adapter.count)
        }
    }

    @Test
    fun aRowReusedForAnotherReminderLeavesTheOneItShowedOnTheWatch() {
        // Two reminders with different mEnabled values, so any write of one row's state into the
        // other entry would change a value.
        listOf(BleMedicationAlarm(mEnabled = 1, mRepeat = 0x7F, mHour = 8).apply { mId = 3 }, BleMedicationAlarm(mEnabled = 0, mRepeat = 0x7F, mHour = 9).apply { mId = 4 })
            .forEach { BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.CREATE, it) }
        rig.idle()

        Robolectric.buildActivity(MedicationAlarmsActivity::class.java).setup().use { controller ->
            val listView = controller.get().findViewById<ListView>(R.id.list_view)
            // the first row scrolls away and the list shows the second reminder in it
            listView.adapter.getView(1, listView.adapter.getView(0, null, listView), listView)
            rig.idle()

            // Both entries keep their seeded values: id 3 stays on (1) and id 4 stays off (0).
            assertEquals(mapOf(3 to 1, 4 to 0), remindersOnWatch().associate { it.mId to it.mEnabled })
        }
    }

    @Test
    fun theWatchsAlarmsAreReadAndListedAndOneSwitchedOffIsUpdatedOnTheWatch() {
        // the server's configuration of this model says its alarms must be read from the watch
        SpStore.getDeveloperSp().put(DeviceConfigInfo::class.java.name, Gson().toJson(DeviceConfigInfo(requireReadAlarm = 1)))
        // Seeded straight into mIdLists at ids 2 and 3 (i + 2), matching each alarm's mId, so the
        // screen can only show them by reading them from the watch.
        listOf(BleAlarm(mEnabled = 1, mRepeat = 0x7F, mHour = 7), BleAlarm(mEnabled = 1, mRepeat = 0x1F, mHour = 9))
            .forEachIndexed { i, alarm -> rig.watch.mIdLists.getOrPut(BleKey.ALARM) { LinkedHashMap() }[i + 2] = alarm.apply { mId = i + 2 }.toByteArray() }
        // The finally removes the configuration even when an assertion fails, so it does not reach
        // other tests.
        try {
            Robolectric.buildActivity(AlarmsActivity::class.java).setup().use { controller ->
                rig.idle()
                // The rig.idle() just before this lets the read of the watch's alarms finish
                // before the rows are counted.
                val listView = controller.get().findViewById<ListView>(R.id.list_view)
                assertEquals(2, listView.adapter.count)

                // Position 1 is the alarm with id 3.
                val row = listView.adapter.getView(1, null, listView)
                // Clicking the enabled box switches that alarm off.
                row.findViewById<android.widget.CheckBox>(R.id.check_enabled).performClick()
                rig.idle()
                // mapValues keeps the ids as keys; the !! fails the test if an entry cannot be
                // decoded.
                val onWatch = rig.watch.mIdLists[BleKey.ALARM].orEmpty().mapValues { BleReadable.ofObject(it.value, BleAlarm::class.java)!!.mEnabled }
                // Only id 3 changes; id 2 keeps mEnabled 1.
                assertEquals(mapOf(2 to 1, 3 to 0), onWatch)
            }
        } finally {
            SpStore.getDeveloperSp().remove(DeviceConfigInfo::class.java.name)
        }
    }

    @Test
    fun withoutAReadAPastOneOffAlarmIsSwitchedOffOnTheWatch() {
        // requireReadAlarm = 0 selects the path on which the screen does not read alarms from the
        // watch.
        SpStore.getDeveloperSp().put(DeviceConfigInfo::class.java.name, Gson().toJson(DeviceConfigInfo(requireReadAlarm = 0)))
        // Always yesterday, whatever day the test runs, so the alarm is in the past.
        val yesterday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -1) }
        // mRepeat 0 makes it a one-off alarm with a full date; Calendar's MONTH counts from 0,
        // hence the + 1.
        val past = BleAlarm(
            mEnabled = 1, mRepeat = 0, mYear = yesterday.get(java.util.Calendar.YEAR),
            mMonth = yesterday.get(java.util.Calendar.MONTH) + 1, mDay = yesterday.get(java.util.Calendar.DAY_OF_MONTH), mHour = 8,
        ).apply { mId = 1 }
        BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, past)
        rig.idle()
        try {
            Robolectric.buildActivity(AlarmsActivity::class.java).setup().use {
                // Once the screen has opened and idled, the watch's entry 1 must be switched off.
                rig.idle()
                val onWatch = BleReadable.ofObject(rig.watch.mIdLists[BleKey.ALARM]!![1], BleAlarm::class.java)!!
                assertEquals(0, onWatch.mEnabled)
            }
        } finally {
            SpStore.getDeveloperSp().remove(DeviceConfigInfo::class.java.name)
        }
    }

    @Test
    fun aWatchAlarmEditedWithRepeatDaysAndTagIsUpdatedOnTheWatch() {
        // The watch holds a single alarm: id 5, off, at hour 6.
        BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, BleAlarm(mEnabled = 0, mHour = 6).apply { mId = 5 })
        rig.idle()
        // mArg1 is passed as 0; the test expects the editor to change the only alarm on the watch.
        val intent = Intent(RuntimeEnvironment.getApplication(), AlarmEditActivity::class.java).putExtra("mArg1", 0)
        Robolectric.buildActivity(AlarmEditActivity::class.java, intent).setup().use { edit ->
            val activity = edit.get()
            // Opens the repeat chooser as a popup.
            activity.onSetRepeat(View(activity))
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            val rows = popup.contentView.findViewById<ViewGroup>(R.id.ll_choices)
            // Ticks rows 0 and 2 of ll_choices and then confirms with action2; the expected
            // mRepeat is 0b101, with bits 0 and 2 set.
            rows.getChildAt(0).performClick()
            rows.getChildAt(2).performClick()
            popup.contentView.findViewById<View>(R.id.action2).performClick()
            activity.findViewById<EditText>(R.id.et_tag).setText("gym")
            // Saves the alarm; the edit is expected to finish with RESULT_OK once the watch has
            // been updated.
            activity.onBottomClick(View(activity))
            rig.idle()
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
        // single fails if saving added a second entry instead of updating id 5.
        val alarm = rig.watch.mIdLists[BleKey.ALARM].orEmpty().values.map { BleReadable.ofObject(it, BleAlarm::class.java)!! }.single()
        // the same entry (id 5), now on, on the first and third weekday
        assertEquals(listOf(5, 1, 6, 0b101, "gym"), listOf(alarm.mId, alarm.mEnabled, alarm.mHour, alarm.mRepeat, alarm.mTag))
    }

    @Test
    fun aPickedCityIsAddedToTheWatchsWorldClocks() {
        Robolectric.buildActivity(WorldClockActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Lets the screen's first exchange with the watch finish before a city is added.
            rig.idle()
            activity.onBottomClick(View(activity))
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(TimeZonePickerActivity::class.java.name, pick.intent.component?.className)

            // Wraps a TimeZoneInfo for Asia/Tokyo, returned below as the picker's selection list.
            val tokyo = TimeZoneResult(TimeZoneInfo(activity, TimeZone.getTimeZone("Asia/Tokyo"), null))
            shadowOf(activity).receiveResult(
                pick.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(TimeZonePicker.EXTRA_RESULT_SELECTION, arrayListOf(tokyo))
            )
            rig.idle()

            // Decodes the watch's world clocks; any tolerates other clocks in the list. The added
            // one must carry 9 × 4 = 36 and isLocal 0.
            val clocks = rig.watch.mIdLists[BleKey.WORLD_CLOCK].orEmpty().values
                .mapNotNull { BleReadable.ofObject(it, BleWorldClock::class.java) }
            // offsets are counted in quarter hours: Tokyo is GMT+9
            assertTrue(clocks.any { it.mCityName == "Tokyo" && it.mTimeZoneOffset == 36 && it.isLocal == 0 })
        }
    }

    @Test
    fun pickedContactsAreSentToTheWatchAsFortyByteRecords() {
        Robolectric.buildActivity(ContactListActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The title's right action is expected to start the contact picker with request code
            // 991.
            activity.onTitleRightClick(View(activity))
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(991, pick.requestCode)

            // The number contains spaces. The record is only checked to end with 5550100, so the
            // space inside "555 0100" must be dropped.
            val picked = arrayListOf(ContactResult("1", "Ann", mutableListOf(PhoneNumber(number = "+1 555 0100"))))
            shadowOf(activity).receiveResult(
                pick.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(ContactPicker.EXTRA_RESULT_SELECTION, ArrayList(picked))
            )
            rig.idle()

            // Contacts go to mFiles as one file under CONTACT, not as entries kept by id.
            val file = rig.watch.mFiles[BleKey.CONTACT]!!
            // One contact gives exactly 40 bytes: a 24-byte name field and then a 16-byte number
            // field, each padded with NUL.
            assertEquals(40, file.size)
            assertEquals("Ann", String(file, 0, 24).trimEnd('\u0000'))
            assertTrue(String(file, 24, 16).trimEnd('\u0000').endsWith("5550100"))
            // getView builds the first row straight from the adapter, without laying out the
            // ListView.
            val row = activity.findViewById<ListView>(R.id.list_view).adapter.getView(0, null, activity.findViewById(R.id.list_view))
            assertEquals("Ann", row.findViewById<TextView>(R.id.tv_name).text.toString())
        }
    }
}
