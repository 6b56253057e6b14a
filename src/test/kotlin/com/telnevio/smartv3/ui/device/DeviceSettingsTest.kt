/*
 * Tests three watch setting screens, gesture wake, drink water and SOS, against the watch held by
 * a WatchRig. Each test builds the activity, acts on its views or handlers, and calls rig.idle()
 * so messages pass; what was sent is read from the watch's mSettings under the setting's key and
 * decoded with BleReadable.ofObject. Pushes with BleKeyFlag.UPDATE carry changes from the watch,
 * after which the screen's views are checked. A new rig is made before each test and closed after,
 * and each test binds it itself; the one test that does not checks the screen with no watch.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleTimeRange
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch-setting screens: what the user sets reaches the watch, what the watch sends is shown. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
    }

    @After
    fun tearDown() = rig.close()

    /**
     * Decodes whatever the watch holds for GESTURE_WAKE; the unbound test expects null here, as
     * nothing was ever written.
     */
    private fun gestureWakeOnWatch(): BleGestureWake? =
        BleReadable.ofObject(rig.watch.mSettings[BleKey.GESTURE_WAKE], BleGestureWake::class.java)

    @Test
    fun aSwitchIsWrittenToTheWatchAndTheWatchsChangeIsShown() {
        rig.bind()
        Robolectric.buildActivity(GestureWakeSettingsActivity::class.java).setup().use { controller ->
            val header = controller.get().findViewById<AbhSettingsHeader>(R.id.item_header)
            // Before any click the switch is off.
            assertFalse(header.isChecked)

            header.performClick()
            rig.idle()
            // After the click and one idle, the watch holds the setting with its time range
            // enabled, mEnabled = 1.
            assertEquals(1, gestureWakeOnWatch()?.mBleTimeRange?.mEnabled)

            // the wearer turns it off on the watch, for 8:00 to 20:00
            rig.watch.push(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, BleGestureWake(BleTimeRange(0, 8, 0, 20, 0)).toByteArray())
            // After the idle the switch follows the watch back to off.
            rig.idle()
            assertFalse(header.isChecked)
            // The expected text is built with the same formatter and the phone's hour format, so
            // it holds for both 12- and 24-hour settings.
            assertEquals(
                FileSizeUtils.formatTimeRange(8, 0, 20, 0, AndroidVersionConfig.hourFormat()),
                controller.get().findViewById<AbhSettingsItem>(R.id.item_time_range).rightText
            )
        }
    }

    @Test
    fun withoutAWatchTheSwitchGoesBackAndNothingIsSent() {
        // No bind() in this test: the click must be undone and nothing reach the watch.
        Robolectric.buildActivity(GestureWakeSettingsActivity::class.java).setup().use { controller ->
            val header = controller.get().findViewById<AbhSettingsHeader>(R.id.item_header)
            header.performClick()
            rig.idle()
            assertFalse(header.isChecked)
            assertNull(gestureWakeOnWatch())
        }
    }

    @Test
    fun aPickedIntervalIsSentAsDoublingMinutesAndReopensOnItsRow() {
        rig.bind()
        Robolectric.buildActivity(DrinkWaterSettingsActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val interval = activity.findViewById<AbhSettingsItem>(R.id.item_interval)

            // rows 30, 60, 120 ... minutes: the third is 120
            interval.performClick()
            // The popup is the application's latest; !! fails at once if the click opened none.
            var popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            val rows = popup.contentView.findViewById<android.view.ViewGroup>(R.id.ll_choices)
            // The third row is selected, then action2 confirms the choice.
            rows.getChildAt(2).performClick()
            popup.contentView.findViewById<View>(R.id.action2).performClick()
            rig.idle()
            val sent = BleReadable.ofObject(rig.watch.mSettings[BleKey.DRINK_WATER], BleDrinkWaterSettings::class.java)
            // mInterval carries the picked minutes as sent to the watch.
            assertEquals(120, sent?.mInterval)

            // shown again, the popup checks the row of the interval the watch has
            interval.performClick()
            popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            // Collects the indexes of rows whose checkbox is ticked; exactly [2] means the
            // 120-minute row is ticked and no other.
            val checked = (0 until rows.childCount).filter {
                rows.getChildAt(it).findViewById<android.widget.CheckBox>(R.id.checkbox).isChecked
            }
            assertEquals(listOf(2), checked)
        }
    }

    @Test
    fun theSosNumberWithItsPickedCountryCodeReachesTheWatchAndTheWatchsNumberIsShown() {
        rig.bind()
        Robolectric.buildActivity(SOSSettingsActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The header switch is turned on before the number is entered without its code.
            activity.findViewById<AbhSettingsHeader>(R.id.item_header).performClick()
            activity.findViewById<android.widget.EditText>(R.id.et_phone_value).setText("312345678")

            // onCountryCode shows the selector fragment tagged CountryCodeSelector; the idle lets
            // it be added so findFragmentByTag finds it.
            activity.onCountryCode(View(activity))
            rig.idle()
            val selector = activity.supportFragmentManager
                .findFragmentByTag("CountryCodeSelector") as me.zheteng.countrycodeselector.CountryCodeSelectorFragment
            val list = (selector.dialog as androidx.appcompat.app.AlertDialog).listView
            // Japan's row is found by ISO code, so the check does not depend on the list's order.
            val japan = selector.countries.indexOfFirst { it.iso == "JP" }
            list.performItemClick(null, japan, japan.toLong())
            rig.idle()

            // Saving joins code and number with a hyphen: +81 and 312345678 give +81-312345678, as
            // checked below.
            activity.onSaveClick(View(activity))
            rig.idle()
            val sent = BleReadable.ofObject(rig.watch.mSettings[BleKey.SOS_SET], BleSOSSettings::class.java)
            assertEquals(BleSOSSettings(1, "+81-312345678"), sent)

            // The watch's number is split at the hyphen back into the code view, +86, and the
            // number field, 13800138000.
            rig.watch.push(BleKey.SOS_SET, BleKeyFlag.UPDATE, BleSOSSettings(1, "+86-13800138000").toByteArray())
            rig.idle()
            assertEquals("+86", activity.findViewById<android.widget.TextView>(R.id.tv_code).text.toString())
            assertEquals("13800138000", activity.findViewById<android.widget.EditText>(R.id.et_phone_value).text.toString())
        }
    }

    @Test
    fun anSosNumberOverEighteenBytesWithItsCodeIsNotSent() {
        rig.bind()
        Robolectric.buildActivity(SOSSettingsActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The code is set straight on the view, without the selector.
            activity.findViewById<android.widget.TextView>(R.id.tv_code).text = "+86"
            // "+86-" and 15 digits: 19 bytes
            activity.findViewById<android.widget.EditText>(R.id.et_phone_value).setText("138001380001234")
            activity.onSaveClick(View(activity))
            rig.idle()
            // The watch holds no SOS_SET value at all, so the too long number was not sent.
            assertNull(rig.watch.mSettings[BleKey.SOS_SET])
        }
    }
}
