/*
 * Drives the WeChat Pay and Alipay screens against a local cloud server and a WatchRig. Each test
 * seeds the pay settings in the rig's watch, binds it, opens a pay activity under Robolectric and
 * clicks its activate button. The request the app sends then lands in the watch's file map under
 * THIRD_PARTY_DATA. The test changes the watch's settings (and, for WeChat, pushes an answer) and
 * waits until the server's device store holds a pay state for the rig's address. setUp starts the
 * server before its baseUrl is written to the user preferences, and tearDown closes the rig before
 * stopping the server.
 */
package com.telnevio.smartv3.ui.device.features

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import android.widget.Button
import com.alibaba.aliagentsdk.AliAgentSdk
import com.android.mltcode.paycertificationapi.PayCertificationApi
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.AlipaySetActivity
import com.telnevio.smartv3.ui.device.WeChatPayActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleWechatPaySettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Pay on the watch: the pay SDKs' data goes to the stand-in watch; the server learns the watch is activated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayTest {

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        rig = WatchRig()
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    /**
     * Polls the condition, advancing the main looper's clock by 50 ms and sleeping 10 ms of real
     * time on each round, so posted main-thread tasks and work on other threads both move on. It
     * gives up silently after the given seconds (10 by default, 15 in the Alipay test), so the
     * assertions that follow report any failure.
     */
    private fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Reads the "state" field the server's device store keeps for this pay kind at the rig's
     * address. The result is null when no record or field exists, so a comparison with 2 stays
     * false until the server has it.
     */
    private fun payState(pay: String) = server.deviceStore().payState(pay, rig.address)?.get("state")?.asInt

    @Test
    fun weChatPayIsCertifiedThroughTheWatch() {
        // The watch's WeChat settings are seeded before bind, and the explicit READ plus
        // rig.idle() bring them into the app before the activity is built. The button must
        // therefore already be enabled when it is first checked.
        rig.watch.mSettings[BleKey.WECHAT_PAY_SET] = BleWechatPaySettings(1, 0).toByteArray()
        rig.bind()
        BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
        rig.idle()
        val activity = Robolectric.buildActivity(WeChatPayActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_active)
        assertTrue(button.isEnabled)

        button.performClick()
        // The click makes the SDK write its certification request to the watch. Waiting for the
        // file entry keeps the test from reading the request before it exists.
        waitFor { rig.watch.mFiles[BleKey.THIRD_PARTY_DATA] != null }
        // the watch answers the certification request of the SDK with the same session, status 0
        val request = rig.watch.mFiles.getValue(BleKey.THIRD_PARTY_DATA)
        assertEquals(PayCertificationApi.REQUEST, request[0].toInt())
        // The second settings value goes from 0 to 1 before the answer is pushed, so any read the
        // app makes after the answer sees the new value.
        rig.watch.mSettings[BleKey.WECHAT_PAY_SET] = BleWechatPaySettings(1, 1).toByteArray()
        // The answer is the ANSWER code as one byte, then bytes 1 to 4 of the request copied
        // unchanged, then one 0 byte, six bytes in all. For example, a request [REQUEST, a, b, c,
        // d, …] gives [ANSWER, a, b, c, d, 0].
        val answer = byteArrayOf(PayCertificationApi.ANSWER.toByte()) + request.copyOfRange(1, 5) + byteArrayOf(0)
        rig.watch.push(BleKey.THIRD_PARTY_DATA, BleKeyFlag.UPDATE, BleThirdPartyData(2, answer).toByteArray())
        // All three outcomes are awaited together (the disabled button, the server record and a
        // toast) because they come from different threads, and the test does not rely on their
        // order.
        waitFor { !button.isEnabled && payState("wechat") == 2 && ShadowToast.getLatestToast() != null }

        assertFalse(button.isEnabled)
        assertEquals(2, payState("wechat"))
        // the screen says so (ToastUtils shows its text in a view of its own)
        fun text(v: View?): String? = if (v is TextView) v.text.toString() else (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::text)
        // getTextOfLatestToast is null for a toast built with a custom view, so the text is then
        // searched for in that view.
        assertEquals(activity.getString(R.string.activated_tip), ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast().view))
    }

    @Test
    fun aWatchNotActivatedOffersWeChatPayActivation() {
        // Binding comes first and the cache is written after it, so the activity opens with a
        // cached state whose second value is 1 while the watch's own settings were never seeded.
        rig.bind()
        // the app's cache still says activated (an earlier watch); the watch itself never was
        BleCache.putObject(BleKey.WECHAT_PAY_SET, BleWechatPaySettings(1, 1))
        val activity = Robolectric.buildActivity(WeChatPayActivity::class.java).setup().get()
        // Idling after the activity is built lets pending main-thread work, including replies from
        // the rig, run before the button is checked.
        rig.idle()
        val button = activity.findViewById<Button>(R.id.btn_active)

        assertEquals(activity.getString(R.string.activate), button.text.toString())
        assertTrue(button.isEnabled)
    }

    @Test
    fun alipayIsActivatedThroughTheWatch() {
        // Both Alipay settings values start at 0. No explicit READ is sent here, unlike in the
        // WeChat test.
        rig.watch.mSettings[BleKey.ALIPAY_SET] = BleAlipaySettings(0, 0).toByteArray()
        rig.bind()
        val activity = Robolectric.buildActivity(AlipaySetActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.btn_active).performClick()
        waitFor { rig.watch.mFiles[BleKey.THIRD_PARTY_DATA] != null }
        // The activation command is compared as text: the file's bytes, decoded with the default
        // charset, must begin with AliAgentSdk.ACTIVATE.
        assertTrue(String(rig.watch.mFiles.getValue(BleKey.THIRD_PARTY_DATA)).startsWith(AliAgentSdk.ACTIVATE))
        // the watch activates; the app's next check (every 5 s) finds it and tells the server
        rig.watch.mSettings[BleKey.ALIPAY_SET] = BleAlipaySettings(1, 0).toByteArray()
        // Allowing 15 s leaves room for more than one 5 s check plus the server call.
        waitFor(15) { payState("alipay") == 2 }

        assertEquals(2, payState("alipay"))
    }
}
