/*
 * Drives the notification listener service and checks which notifications arrive at a bound watch
 * as NOTIFICATION packets. Each test turns forwarding on in one of two ways: through the screens
 * (the Device tab row, then a checkbox on the notifications screen), or by putting switches
 * straight into SpStore.deviceSp. It then builds the service, posts StatusBarNotifications made by
 * posted(), idles the rig and reads rig.watch.mReceived. setUp binds a new rig before each test.
 * tearDown removes the deviceSp keys the tests put directly, so one test's switches do not reach
 * the next.
 */
package com.telnevio.smartv3.ble

import android.app.Application
import android.app.Notification
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.provider.Settings
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Process
import android.service.notification.StatusBarNotification
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.telnevio.smartv3.ui.device.NotificationSettingsActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleNotification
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
import org.robolectric.annotation.Config

/** The notification listener relays the chosen apps' phone notifications to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyNotificationListenerServiceTest {

    /**
     * A getter, not a stored value, so each read returns the application Robolectric made for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        // a watch model whose notifications the app forwards
        rig = WatchRig().apply { watch.mDeviceInfo.mPrototype = "SMA-R4" }
        // Initialized before bind, and before any SpStore access in the tests or in tearDown.
        SdkBootstrap.initialize(app)
        rig.bind()
    }

    @After
    fun tearDown() {
        // deviceSp outlives the test, so every key a test puts directly is removed here before the
        // rig is closed.
        listOf("notification_com.whatsapp", "notification_mirror_phone", "notification_call", "IS_CALL_NOTIFICATION_RECEIVE")
            .forEach { SpStore.deviceSp.remove(it) }
        rig.close()
    }

    /**
     * Builds a notification whose content title and text are the given strings. The channel
     * defaults to "messages", and the call tests pass a call channel instead. The id (1), tag
     * ("chat"), uid, pid and score are fixed. The notification is posted under the test process's
     * own user handle with the current time.
     */
    private fun posted(packageName: String, title: String, text: String, channel: String = "messages"): StatusBarNotification {
        val notification = Notification.Builder(app, channel).setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title).setContentText(text).build()
        return StatusBarNotification(packageName, packageName, 1, "chat", 0, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis())
    }

    /**
     * Registers the package with the shadow PackageManager under a non-localized label, so the
     * notifications screen can list it. The pick test finds rows by exactly this label text.
     */
    private fun install(packageName: String, label: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    })

    /**
     * Keeps only NOTIFICATION packets and decodes each payload as UTF-8 text, so assertions can
     * search it for the title and body.
     */
    private fun notificationsOnWatch() = rig.watch.mReceived.filter { it.mBleKey == BleKey.NOTIFICATION }.map { String(it.mData, Charsets.UTF_8) }

    /** The user picks WhatsApp on the notifications screen (Device tab): its notification reaches the watch, WeChat's does not. */
    @Test
    fun theAppPickedOnTheNotificationsScreenReachesTheWatch() {
        // Two apps are installed so the screen lists both; only the first is ticked, and the
        // second's notification must not be sent.
        install("com.whatsapp", "WhatsApp")
        install("com.tencent.mm", "WeChat")
        // The database is initialized before MainActivity is built.
        MyDb.init(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // The RecyclerView has no window size here, so it is measured and laid out by hand in a
        // 1080 by 20000 box. The tall box lets every row be bound as a child; rows outside the
        // laid-out area would not exist to be searched.
        tab.measure(0, 0)
        tab.layout(0, 0, 1080, 20000)
        val rowName = app.getString(R.string.app_notifications)
        (0 until tab.childCount).map { tab.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_left)?.text == rowName }.performClick()
        // The row's click starts an activity. Its Intent is taken from the shadow and used to
        // build the notifications screen, so the screen gets whatever the row put in it.
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // no access yet: the button opens the system's notification access
        screen.findViewById<View>(R.id.btn_access).performClick()
        // Notification access was never granted, so the button's started intent must carry the
        // system listener-settings action.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        val rows = screen.findViewById<LinearLayout>(R.id.ll_rows)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_name).text == "WhatsApp" }
            .findViewById<View>(R.id.check_enabled).performClick()

        // The service is created only after the pick has been made on the screen.
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()
        // The unpicked app's notification is posted first, so a filter that lets it through would
        // make the count below 2.
        service.onNotificationPosted(posted("com.tencent.mm", "Bob", "Not picked"))
        service.onNotificationPosted(posted("com.whatsapp", "Ann", "Lunch at noon?"))
        // The rig is idled before reading what the watch received.
        rig.idle()

        val sent = notificationsOnWatch()
        // Exactly one packet: the unpicked app's notification is absent and the picked one is sent
        // once.
        assertEquals(1, sent.size)
        assertTrue(sent[0].contains("Ann") && sent[0].contains("Lunch at noon?"))
    }

    /** An incoming call with call notifications on reaches the watch once. */
    @Test
    fun anIncomingCallReachesTheWatchOnce() {
        // All three switches are put on together, so this test does not show which one alone gates
        // calls.
        listOf("notification_mirror_phone", "notification_call", "IS_CALL_NOTIFICATION_RECEIVE").forEach { SpStore.deviceSp.put(it, true) }
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()

        // Posted on a "call_notifications" channel from a package the test never installs or
        // picks.
        service.onNotificationPosted(posted("com.google.android.apps.tachyon", "Ann", "Incoming video call", "call_notifications"))
        rig.idle()

        // One packet, not two, for a single posted call.
        assertEquals(1, notificationsOnWatch().size)
    }

    /** "Incoming call" ticked alone on the notifications screen (no other apps): a call reaches the watch. */
    @Test
    fun theIncomingCallRowAloneRelaysACall() {
        // The screen is built with no intent and no installed apps, so the incoming-call row is
        // the only one ticked.
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.ll_rows)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_name).text == app.getString(R.string.incoming_call) }
            .findViewById<View>(R.id.check_enabled).performClick()
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()

        service.onNotificationPosted(posted("com.google.android.apps.tachyon", "Ann", "Incoming video call", "call_notifications"))
        rig.idle()

        assertEquals(1, notificationsOnWatch().size)
    }

    /** A WhatsApp voice call whose caller's name is styled text puts that name on the watch. */
    @Test
    fun aWhatsAppCallersStyledNameReachesTheWatch() {
        // The app is enabled straight in deviceSp, skipping the screens.
        SpStore.deviceSp.put("notification_com.whatsapp", true)
        // A bold span over all three characters makes the title a spanned CharSequence rather than
        // a plain String.
        val name = SpannableString("Ann").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, 0) }
        val call = Notification.Builder(app, "voip_notification").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(name).setContentText("Incoming voice call").build()
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()

        // Unlike posted(), the tag is null here and the channel is "voip_notification".
        service.onNotificationPosted(StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, 0, call, Process.myUserHandle(), System.currentTimeMillis()))
        rig.idle()

        // The payloads are decoded as BleNotification objects, not as text, and only the nick-name
        // category is kept.
        val nickNames = rig.watch.mReceived.filter { it.mBleKey == BleKey.NOTIFICATION }
            .mapNotNull { BleReadable.ofObject(it.mData, BleNotification::class.java) }
            .filter { it.mCategory == BleNotification.CATEGORY_NICK_NAME }
        // The name reaches the watch as the plain three letters, without the span.
        assertEquals(listOf("Ann"), nickNames.map { it.mContent })
    }
}
