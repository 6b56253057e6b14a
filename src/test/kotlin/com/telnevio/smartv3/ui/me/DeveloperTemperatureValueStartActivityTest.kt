package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.StringListWrapper
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A factory tool of the developer hub: the temperature value is written to each watch the scan finds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTemperatureValueStartActivityTest {

    private lateinit var rig: WatchRig
    private var screen: org.robolectric.android.controller.ActivityController<DeveloperTemperatureValueStartActivity>? = null

    @Before
    fun setUp() {
        rig = WatchRig()
        shadowOf(rig.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(rig.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        SpStore.userSp.remove(StringListWrapper::class.java.name)
    }

    @After
    fun tearDown() {
        // leaving the screen gives the connector back its binding
        screen?.pause()?.stop()?.destroy()
        SpStore.userSp.remove(StringListWrapper::class.java.name)
        rig.close()
    }

    @Test
    fun theValueIsWrittenToTheWatchTheScanFound() {
        // the connector sends commands only to a watch it has bound: bound once, then let go
        rig.bind()
        BleConnector.closeConnection(true)
        rig.idle()
        rig.advertise()
        val screen = Robolectric.buildActivity(DeveloperTemperatureValueStartActivity::class.java).setup()
            .also { this.screen = it }.get()
        rig.idle()
        assertEquals(screen.getString(R.string.device_found, 1), screen.findViewById<TextView>(R.id.tv_search_number).text.toString())
        // the scan ends on its own
        rig.idleFor(Duration.ofSeconds(11))

        screen.findViewById<EditText>(R.id.et_temperature_value).setText("36.5")
        screen.findViewById<View>(R.id.bt_start_temperature_value).performClick()
        rig.idleFor(Duration.ofSeconds(4))

        // tenths, as an int16
        assertArrayEquals(byteArrayOf(0x6D, 0x01), rig.watch.mSettings[BleKey.TEMPERATURE_VALUE])
        // the watch replied: it counts as done and is left out of the next scan
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_already_temperature_value).text.toString())
    }

    @Test
    fun withNoTemperatureValueTheRunSendsNothingAndDoesNotCrash() {
        rig.bind()
        BleConnector.closeConnection(true)
        rig.idle()
        rig.advertise()
        val screen = Robolectric.buildActivity(DeveloperTemperatureValueStartActivity::class.java).setup()
            .also { this.screen = it }.get()
        rig.idle()
        rig.idleFor(Duration.ofSeconds(11))

        screen.findViewById<EditText>(R.id.et_temperature_value).setText("")
        screen.findViewById<View>(R.id.bt_start_temperature_value).performClick()
        rig.idleFor(Duration.ofSeconds(10))

        assertNull(rig.watch.mSettings[BleKey.TEMPERATURE_VALUE])
    }

    @Test
    fun aWatchThatNeverConnectsIsPassedByAfterTheTimeout() {
        // the watch takes the connection and never answers it
        shadowOf(rig.adapter.getRemoteDevice(rig.address)).setGattConnectionInterceptor { }
        rig.advertise()
        val screen = Robolectric.buildActivity(DeveloperTemperatureValueStartActivity::class.java).setup()
            .also { this.screen = it }.get()
        rig.idleFor(Duration.ofSeconds(11))
        screen.findViewById<EditText>(R.id.et_temperature_value).setText("36.5")
        screen.findViewById<View>(R.id.bt_start_temperature_value).performClick()
        val popup = shadowOf(rig.app).latestPopupWindow
        rig.idleFor(Duration.ofSeconds(41))

        // the popup goes; the watch is passed by, and with no other watch the run ends
        assertFalse(popup.isShowing)
        assertFalse(screen.isAutoTemperatureValue)
    }
}
