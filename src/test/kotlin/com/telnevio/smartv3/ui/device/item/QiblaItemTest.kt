/*
 * Checks that QiblaItem's hidden flag follows the enabled state of the launcher activity's
 * component. With Qibla support set in BleCache's device info the row shows, and after that
 * component is disabled a second initView hides it. Utils.init gives the item the application, and
 * tearDown resets the cached device info so other tests start without it.
 */
package com.telnevio.smartv3.ui.device.item

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.ui.main.LauncherActivity
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Qibla row of a watch that has Qibla settings hides once the app's launcher entry is switched off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QiblaItemTest {

    @After
    fun tearDown() {
        BleCache.mDeviceInfo = null
    }

    @Test
    fun rowHidesWhenTheAppHidesItsIcon() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // Only mSupportQiblaSet is given; every other field keeps the BleDeviceInfo default.
        BleCache.mDeviceInfo = BleDeviceInfo(mSupportQiblaSet = 1)
        val item = QiblaItem()

        item.initView()
        assertFalse(item.itemHidden)

        // The item is not told of this change, so initView is called again to re-evaluate it.
        // DONT_KILL_APP keeps the process alive across the switch.
        app.packageManager.setComponentEnabledSetting(
            ComponentName(app, LauncherActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        item.initView()
        assertTrue(item.itemHidden)
    }
}
