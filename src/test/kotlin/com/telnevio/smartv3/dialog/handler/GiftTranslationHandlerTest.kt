/*
 * Starts the main screen, switches to the Me tab and waits for the gift-translation dialog, whose
 * content depends on the translation time the LocalCloudServer reports for the signed-in user.
 * setUp starts the server, initializes the SDK, the utility library and the database, points
 * API_BASE_URL at the server and saves a ThirdPartyDeviceInfo. tearDown stops the server and
 * removes the stored user and device. signIn creates the user on the server and stores it as the
 * AppUser. giftNotice then polls for the dialog for up to five seconds.
 */
package com.telnevio.smartv3.dialog.handler

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.dialog.GiftTranslationDialogFragment
import com.telnevio.smartv3.dto.ThirdPartyDeviceInfo
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.server.LocalCloudServer
import com.telnevio.smartv3.ui.main.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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

/** The gift notice of translation minutes, as the Me tab of the main screen starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftTranslationHandlerTest {

    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        server = LocalCloudServer(0).apply { start() }
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        MyDb.init(RuntimeEnvironment.getApplication())
        // Set before any request, so the app's calls go to this server.
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // a watch that may translate
        ThirdPartyDeviceInfo(name = "T1").save(true)
    }

    @After
    fun tearDown() {
        server.stop()
        SpStore.userSp.remove(AppUser::class.java.name)
        // Removes the device saved with the same true flag in setUp.
        ThirdPartyDeviceInfo.remove2(true)
    }

    private fun signIn(): String {
        val form = FormBody.Builder().add("platform", "test").add("openId", "u1").build()
        val request = Request.Builder().url(server.baseUrl + "/appuser/signin_third_party").post(form).build()
        // Reads data.identity from the JSON reply. A missing body fails at !! and a missing field
        // throws in getString.
        val identity = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("identity") }
        // Stored under the class name as key, the same key tearDown removes.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = identity, nickname = "Ada")))
        return identity
    }

    /**
     * Returns null when no fragment tagged "giftTranslation" has appeared within five seconds.
     */
    private fun giftNotice(): GiftTranslationDialogFragment? {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_me
        val end = System.currentTimeMillis() + 5_000
        var notice: GiftTranslationDialogFragment? = null
        // The dialog only appears after the server has replied, so the main looper is idled again
        // every 20 ms until the fragment shows or time runs out.
        while (notice == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            notice = main.supportFragmentManager.findFragmentByTag("giftTranslation") as? GiftTranslationDialogFragment
        }
        return notice
    }

    @Test
    fun theNoticeShowsTheGiftedMinutesTheServerGranted() {
        // Two free entries with totalDuration 30 and 10 and nothing bought. The expected "30"
        // equals the first entry's totalDuration; the sum of totals would be 40 and the remaining
        // minutes 30.5.
        server.grantTranslationTime(signIn(), JsonParser.parseString(
            """{"totalBuyMin":0,"buyMin":0,"freeList":[{"totalDuration":30,"remainDuration":20.5,"expireTime":"2099-01-01"},{"totalDuration":10,"remainDuration":10,"expireTime":"2099-02-01"}]}"""
        ).asJsonObject)

        val notice = giftNotice()!!
        assertEquals("30", notice.requireView().findViewById<TextView>(R.id.freeTimeValueTv).text.toString())
    }

    @Test
    fun noGiftNoNotice() {
        signIn()
        // Nothing is granted, so giftNotice waits the full five seconds before returning null.
        assertTrue(giftNotice() == null)
    }
}
