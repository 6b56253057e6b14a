package com.telnevio.smartv3.ble

import android.app.Application
import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notification listener relays the chosen apps' phone notifications to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyNotificationListenerServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        // a watch model whose notifications the app forwards
        rig = WatchRig().apply { watch.mDeviceInfo.mPrototype = "SMA-R4" }
        SdkBootstrap.initialize(app)
        rig.bind()
    }

    @After
    fun tearDown() = rig.close()

    private fun posted(packageName: String, title: String, text: String): StatusBarNotification {
        val notification = Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title).setContentText(text).build()
        return StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis())
    }

    private fun notificationsOnWatch() = rig.watch.mReceived.filter { it.mBleKey == BleKey.NOTIFICATION }.map { String(it.mData, Charsets.UTF_8) }

    @Test
    fun chosenAppsNotificationReachesTheWatch() {
        SpStore.deviceSp.put("notification_com.example.chat", true)
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()

        service.onNotificationPosted(posted("com.example.other", "Bob", "Not chosen"))
        service.onNotificationPosted(posted("com.example.chat", "Ann", "Lunch at noon?"))
        rig.idle()

        val sent = notificationsOnWatch()
        assertEquals(1, sent.size)
        assertTrue(sent[0].contains("Ann") && sent[0].contains("Lunch at noon?"))
    }
}
