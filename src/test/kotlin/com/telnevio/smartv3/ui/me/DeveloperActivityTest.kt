package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.widget.ListView
import com.android.mltcode.paycertificationapi.SpStore
import com.sifli.siflidfu.SifliDFUService
import com.telnevio.smartv3.R
import com.valrevia.smable3.WatchRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The developer hub: each row starts its screen, and the screen comes up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperActivityTest {

    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        shadowOf(rig.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(rig.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // the watch the update tools work on
        SpStore.developerSp.put("TEST_MODE_OTA_DEVICE_ADDRESS", "C0:FF:EE:00:00:02")
        // the SiFli DFU service the SiFli upgrade binds
        shadowOf(rig.app).setComponentNameAndServiceForBindService(ComponentName(rig.app, SifliDFUService::class.java),
            Robolectric.setupService(SifliDFUService::class.java).onBind(null))
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun eachRowOpensItsScreen() {
        val hub = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        val list = hub.findViewById<ListView>(R.id.list_view)
        for (position in 0 until list.adapter.count) {
            list.performItemClick(null, position, 0)
            val intent = shadowOf(hub).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(type, intent).setup()
            rig.idle()
            assertFalse(type.simpleName, screen.get().isFinishing)
            assertEquals(list.adapter.getItem(position), type.simpleName.removePrefix("Developer").removeSuffix("Activity"))
            screen.pause().stop().destroy()
        }
    }
}
