/*
 * Walks WeChat login verification end to end. An auth key is fetched through WxManager,
 * MainActivity is opened on its Device tab, the verification row is tapped, and the
 * WechatVerificationActivity that was started submits a typed code. The relay server must then
 * hold exactly one record, equal to the JSON of the stored key and the code. setUp points the
 * relay host's override property at the local relay before the SDK and MyDb are set up, and it
 * marks the watch as supporting WeChat before any bind. tearDown clears that property so later
 * tests reach the default host.
 */
package com.telnevio.smartv3.ui.device.features

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.wx.WxManager
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.server.LocalChatRelayServer
import com.telnevio.smartv3.ui.device.CofitDeviceFragment
import com.telnevio.smartv3.ui.device.WechatVerificationActivity
import com.telnevio.smartv3.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** WeChat's login verification: the code typed on the screen of its Device-tab row goes to the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WechatVerificationTest {

    private lateinit var relay: LocalChatRelayServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        relay = LocalChatRelayServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY + ".chat-relay.example", relay.baseUrl)
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        MyDb.init(rig.app)
        rig.watch.mDeviceInfo.mSupportWeChat = 1
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlOverride.PROPERTY + ".chat-relay.example")
        relay.stop()
        rig.close()
    }

    /**
     * Polls like PayTest's helper but with a fixed 10 s limit. It asserts at the end, so a timeout
     * fails right here with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun theCodeGoesThroughTheRelay() {
        rig.bind()
        // The key request is started with a null callback, and the loop that follows waits for the
        // stored key to become non-empty.
        WxManager.getAuthKey(null)
        waitFor { WxManager.getStoredAuthKey().isNotEmpty() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the menu item switches the tab. rig.idle() then lets the fragment and the
        // watch's replies settle.
        main.bottomNav.selectedItemId = R.id.item_bottom_device
        rig.idle()
        // single throws unless exactly one CofitDeviceFragment is attached.
        val tab = main.supportFragmentManager.fragments.single { it is CofitDeviceFragment }.requireView().findViewById<RecyclerView>(R.id.rv)
        // Measuring and laying out the list by hand makes its adapter rows exist as child views.
        // The 1080 px width is exact, and the 20000 px AT_MOST height lets every row fit rather
        // than only one screen's worth.
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        tab.layout(0, 0, 1080, tab.measuredHeight)
        val name = main.getString(R.string.ai_wx_verification)
        (0 until tab.childCount).map { tab.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_left)?.text == name }.performClick()

        // The intent MainActivity started is replayed to build the verification screen, so the
        // screen gets the same extras.
        val screen = Robolectric.buildActivity(WechatVerificationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        screen.findViewById<TextView>(R.id.codeView).text = "482913"
        screen.findViewById<View>(R.id.btn_bottom).performClick()
        // The screen finishing is awaited before the relay's records are read.
        waitFor { screen.isFinishing }
        // single() also proves the code was sent only once.
        assertEquals("{\"key\":\"${WxManager.getStoredAuthKey()}\",\"code\":\"482913\"}", relay.wechatVerificationCodes().single().toString())
    }
}
