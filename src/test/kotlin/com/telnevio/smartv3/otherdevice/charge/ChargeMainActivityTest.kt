/*
 * Exercises the charging-case screens. One test runs StartActivity for two cached device
 * prototypes. Two tests use WatchRig, a simulated watch whose mSettings holds the case's
 * sound-effects bytes, to check what SoundEffectsActivity writes back after a reset and after a
 * drag. One test points the app at a LocalCloudServer and checks the firmware check. Each rig is
 * bound first, idled after every UI action before its settings are read, and closed in finally.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.data.BleReadable
import com.telnevio.androidnetworklib.NetworkManager
import com.telnevio.smartv3.R
import com.telnevio.smartv3.otherdevice.jl.adapter.EqSeekBarAdapter
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.login.StartActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChargeMainActivityTest {

    @After
    fun forget() {
        // BleCache.mDeviceInfo and the stored EQ entries outlive a single test, so they are
        // cleared for whichever test runs next.
        BleCache.mDeviceInfo = null
        listOf("EQ_INFO_CURRENT", "EQ_PRESET_INFO").forEach { SpStore.deviceSp.remove(it) }
    }

    @Test
    fun theStartOpensTheChargingCaseItsOwnHomeAndAWatchTheMainScreen() {
        NetworkManager.initialize(RuntimeEnvironment.getApplication(), false, HttpLoggingInterceptor.Level.NONE)
        // For each prototype: cache it, build StartActivity, call startVisitor with a throwaway
        // View, require that the activity is finishing, and collect the class it started.
        // CHARGE-01 must lead to ChargeMainActivity and SW01 to MainActivity.
        val homes = listOf("CHARGE-01", "SW01").map { prototype ->
            BleCache.mDeviceInfo = BleDeviceInfo(mPrototype = prototype)
            val chooser = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            chooser.startVisitor(View(chooser))
            assertTrue(chooser.isFinishing)
            shadowOf(chooser).nextStartedActivity.component?.className
        }
        assertEquals(listOf(ChargeMainActivity::class.java.name, MainActivity::class.java.name), homes)
    }

    @Test
    fun resetSendsTheCaseACustomSoundOfFlatBands() {
        val rig = WatchRig()
        try {
            rig.bind()
            // the case holds a custom setting of its own
            val freqs = intArrayOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)
            // The gains are not all zero, which the screen shows as Custom. Mode 6 is checked
            // again after the reset.
            rig.watch.mSettings[BleKey.EARPHONE_SOUND_EFFECTS_SET] =
                BleEarphoneSoundEffectsSettings(6, 0, byteArrayOf(3, -2, 0, 0, 1, 0, 0, 0, 0, 5), freqs, 10).toByteArray()
            val home = Robolectric.buildActivity(ChargeMainActivity::class.java).setup().get()
            home.findViewById<View>(R.id.charge_sound_effects).performClick()
            // The sound-effects screen is built from the intent that the home screen's button
            // started.
            val screen = Robolectric.buildActivity(SoundEffectsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            rig.idle()
            assertEquals("Custom", screen.findViewById<TextView>(R.id.tv_eq_mode_select_name).text.toString())

            screen.findViewById<View>(R.id.btn_eq_reset).performClick()
            rig.idle()

            // Reads back the bytes the app wrote to the rig. The !! fails the test if they cannot
            // be parsed.
            val sent = BleReadable.ofObject(rig.watch.mSettings[BleKey.EARPHONE_SOUND_EFFECTS_SET], BleEarphoneSoundEffectsSettings::class.java)!!
            assertEquals(6, sent.mMode)
            // After the reset, all ten gains are zero while the mode and the frequencies keep
            // their values.
            assertArrayEquals(ByteArray(10), sent.mValue)
            assertArrayEquals(freqs, sent.mFreqs)
            // nothing left to reset
            assertTrue(!screen.findViewById<View>(R.id.btn_eq_reset).isClickable)
        } finally {
            rig.close()
        }
    }

    /** A slow drag of one band in steps: the bar and the case end where the finger stops, the other bands keep theirs. */
    @Test
    fun aBandDraggedInStepsEndsWhereTheFingerStops() {
        val rig = WatchRig()
        try {
            rig.bind()
            val gains = byteArrayOf(3, -2, 0, 0, 1, 0, 0, 0, 0, 5)
            rig.watch.mSettings[BleKey.EARPHONE_SOUND_EFFECTS_SET] = BleEarphoneSoundEffectsSettings(
                6, 0, gains, intArrayOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000), 10).toByteArray()
            val screen = Robolectric.buildActivity(SoundEffectsActivity::class.java).setup().get()
            rig.idle()
            val bars = screen.findViewById<RecyclerView>(R.id.rv_vsbs)
            // Returns band i's seek bar. The cast fails if the row's holder is missing or of
            // another type.
            fun bar(i: Int) = (bars.findViewHolderForAdapterPosition(i) as EqSeekBarAdapter.Holder).seekBar
            val bar = bar(2)
            // the finger along the bar at progress 8 (gain 0), then 10, 12, 14
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { step, action ->
                val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (8 + 2 * step) / bar.max.toFloat()
                // Every event uses down and event time 0 and sits halfway down the bar.
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
                rig.idle()
            }

            // The bar is left at progress 14, so band 2's gain becomes 14 − 8 = 6; the other bands
            // are unchanged.
            gains[2] = 6
            // Each bar's progress is its gain plus 8, so gain 0 sits at progress 8.
            assertEquals(gains.map { it + 8 }, (0 until 10).map { bar(it).progress })
            val sent = BleReadable.ofObject(rig.watch.mSettings[BleKey.EARPHONE_SOUND_EFFECTS_SET], BleEarphoneSoundEffectsSettings::class.java)!!
            assertArrayEquals(gains, sent.mValue)
        } finally {
            rig.close()
        }
    }

    /** The server has nothing newer: the case's firmware check says so and opens no upgrade. */
    @Test
    fun theFirmwareCheckWithNothingNewerOpensNoUpgrade() {
        // Port 0 lets the server take any free port; its address comes from baseUrl.
        val server = LocalCloudServer(0).apply { start() }
        try {
            SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
            SpStore.userSp.put("API_BASE_URL", server.baseUrl)
            val home = Robolectric.buildActivity(ChargeMainActivity::class.java).setup().get()
            home.findViewById<View>(R.id.charge_firmware_upgrade).performClick()
            // the answer shows a toast (the latest version) or opens a screen
            val end = System.currentTimeMillis() + 10_000
            // Polls for up to 10 seconds until either outcome appears. peek leaves the started
            // activity in place for the nextStartedActivity check below.
            while (ShadowToast.getLatestToast() == null && shadowOf(home).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertNull(shadowOf(home).nextStartedActivity)
            assertNotNull(ShadowToast.getLatestToast())
        } finally {
            server.stop()
        }
    }
}
