/*
 * Drives the paid watch-face store against a local server and a bound WatchRig. setUp signs a
 * buyer in over HTTP, saves that identity as the current user, and sets the watch's face settings,
 * all before any test binds the rig. The first test taps a priced face and checks that an order is
 * created and its payment page launched. It then resumes the host screen twice, once with the
 * order unpaid and once after the server marks it paid, checking the watch's face file each time.
 * The second test edits the cached face list to check that a reopened store shows the cache first
 * and then replaces it without doubling rows.
 */
package com.telnevio.smartv3.ui.device.dialpay

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.device.dialpay.fragment.PayOnlineMoveV2Fragment
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.entity.BleWatchFaceId
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import kotlin.random.Random

/** The paid store: a face with a price is ordered and paid on the store's page before it is synced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaidStoreTest {

    /** Holds the store page as a screen does. */
    class HostActivity : BaseActivity() {
        /**
         * The host adds no behaviour of its own: init and initView are empty, so everything the
         * tests observe comes from the fragment added on top of it.
         */
        override fun layoutId() = R.layout.fragment_dial_online
        override fun init(savedInstanceState: Bundle?) {}
        override fun initView() {}
    }

    private lateinit var server: LocalCloudServer
    private lateinit var rig: WatchRig
    private lateinit var identity: String

    @Before
    fun setUp() {
        // The server is started first because the base URL written next is read from the running
        // server.
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // Signs in at the server's third-party endpoint with a fixed open id and takes
        // data.identity from the JSON reply. body!! fails setUp outright on a reply without a
        // body, and use closes the response.
        identity = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/appuser/signin_third_party")
            .post(FormBody.Builder().add("platform", "test").add("openId", "buyer").build()).build()).execute().use {
            JSONObject(it.body!!.string()).getJSONObject("data").getString("identity")
        }
        // The user is saved as Gson JSON under the AppUser class name, so the order the store
        // creates belongs to this identity. server.orders(identity) in the first test depends on
        // that match.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = identity, nickname = "Ada")))
        rig = WatchRig()
        // Face type and id support are set before bind, as is the WATCHFACE_ID setting. The face
        // published in the first test passes the same 3 and 1 as its first two arguments.
        rig.watch.mDeviceInfo.apply {
            mWatchFaceType = 3
            mSupportWatchFaceId = 1
        }
        rig.watch.mSettings[BleKey.WATCHFACE_ID] = BleWatchFaceId(mutableListOf(7, 0, 0)).toByteArray()
    }

    @After
    fun tearDown() {
        rig.close()
        server.stop()
    }

    /**
     * Polls condition for up to 10 seconds, running the main looper's pending tasks between checks
     * and sleeping 10 ms so server and rig threads can progress. It returns without failing on
     * timeout, so the assertion that follows is what reports a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** ToastUtils shows its text in a view of its own. */
    private fun toastText(): String? {
        // Depth-first search that returns the first TextView's text, used only when Robolectric
        // has no plain text for the latest toast.
        fun find(v: View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getTextOfLatestToast() ?: find(ShadowToast.getLatestToast()?.view)
    }

    @Test
    fun aPaidFaceIsNotSyncedWhileTheBillingServiceLeavesItsOrderUnpaid() {
        // Random(5) makes the face bytes repeatable, so the last assertion compares the watch's
        // file with exactly what was published.
        val face = Random(5).nextBytes(1500)
        server.publishWatchFace(3, 1, 301, "Gold", ByteArray(8), face, 3f)
        rig.bind()
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val store = PayOnlineMoveV2Fragment()
        // commitNow attaches the fragment synchronously, so its views exist before the polling
        // below.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, store).commitNow()
        var button: View? = null
        // The list is measured and laid out by hand on each round because no window draws it.
        // Child 0 exists only once the server's list has arrived and been bound.
        waitFor {
            store.recyclerView.measure(0, 0)
            store.recyclerView.layout(0, 0, 1080, 2000)
            button = store.recyclerView.getChildAt(0)?.findViewById(R.id.pb)
            button != null
        }

        // the face costs: an order is made and its payment page opened
        button!!.performClick()
        // Only peeks, because nextStartedActivity consumes the intent that the next line reads.
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val pay = shadowOf(controller.get()).nextStartedActivity
        assertEquals(GoogleWebViewActivity::class.java.name, pay.component!!.className)
        // single() also asserts that exactly one order exists for this identity.
        val order = server.orders(identity).single().asJsonObject
        assertEquals("Created", order["payStatus"].asString)
        // mArg0 must carry the server's orderNum, which ties the opened page to this order.
        assertTrue(pay.getStringExtra("mArg0")!!.contains("orderNum=" + order["orderNum"].asString))

        // back from the page, unpaid: nothing reaches the watch
        controller.pause().resume()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_pay_status_created), toastText())
        assertNull(rig.watch.mFiles[BleKey.WATCH_FACE])

        // only a payment the billing service confirms lets the face through
        server.payOrder(order["orderNum"].asString)
        // needPayDialog is set again so the second resume runs the order check once more, now
        // against a paid order.
        store.needPayDialog = true
        controller.pause().resume()
        waitFor { rig.watch.mFiles[BleKey.WATCH_FACE] != null }
        assertArrayEquals(face, rig.watch.mFiles[BleKey.WATCH_FACE])
    }

    @Test
    fun theCachedFacesAreShownOnceAfterTheServersListArrives() {
        server.publishWatchFace(3, 1, 301, "Gold", ByteArray(8), ByteArray(100), 3f)
        rig.bind()
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val first = PayOnlineMoveV2Fragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, first).commitNow()
        // One row means the server list has loaded and has been cached under the key built below.
        waitFor { first.mList.size == 1 }
        // the server's list is cached; the next opening shows it at once, then the server's again
        val key = "WATCHFACE_LIST_V2_${first.mArg1}_" + Array<WatchFaceCategoryV2>::class.java.name
        // Renaming Gold to Old marks the cached copy, so the later wait can tell when the server's
        // list has overwritten it.
        SpStore.getDeviceSp().put(key, SpStore.getDeviceSp().getString(key).replace("Gold", "Old"), false)
        val second = PayOnlineMoveV2Fragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, second).commitNow()
        // Checked right after commitNow with no looper idle, so this row can only have come from
        // the cache.
        assertEquals(1, second.mList.size)
        // The cache regaining Gold shows that the server's reply arrived and was saved again.
        waitFor { SpStore.getDeviceSp().getString(key).contains("Gold") }

        // Both the list and the adapter still hold one face: the server's list replaced the cached
        // one rather than being appended to it.
        assertEquals(1, second.mList.size)
        assertEquals(1, second.recyclerView.adapter!!.itemCount)
    }
}
