/*
 * Opens the Me tab inside MainActivity against a LocalCloudServer and checks how the header and
 * the locally stored AppUser react to the server's profile. setUp starts the server, initializes
 * the SDK, utility and database singletons, and writes the server's baseUrl to API_BASE_URL so the
 * app's requests go there. Each test signs in over its own OkHttp client to get an identity, may
 * change the server profile through /appuser/update, stores a local AppUser as Gson JSON under the
 * class name, then builds the tab. Refreshes that finish in the background are awaited with
 * waitUntil, which pumps the main looper between short sleeps.
 */
package com.telnevio.smartv3.ui.me

import com.telnevio.smartv3.db.MyDb
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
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

/** The Me tab as the main screen hosts it, with the app's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CofitMeFragmentTest {

    /**
     * Started for each test; its baseUrl is both where the helpers post and what the app is
     * pointed at.
     */
    private lateinit var server: LocalCloudServer
    /**
     * Used only by the test's own setup requests, apart from whatever client the app uses.
     */
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        // Port 0 is passed rather than a fixed port; every address is then read from baseUrl.
        server = LocalCloudServer(0)
        server.start()
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        MyDb.init(RuntimeEnvironment.getApplication())  // the Status tab, MainActivity's first page, reads it
        // Stored in SpStore rather than passed in, so the app reads it back from there on its own
        // requests.
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        // the preferences outlive the test (SpStore keeps them)
        SpStore.userSp.remove(AppUser::class.java.name)
    }

    /**
     * Posts a form and returns the reply's data object; the !! on the body and getJSONObject make
     * an empty or data-less reply fail the test, and use closes the response.
     */
    private fun post(path: String, form: FormBody): JSONObject =
        http.newCall(Request.Builder().url(server.baseUrl + path).post(form).build()).execute().use {
            JSONObject(it.body!!.string()).getJSONObject("data")
        }

    /**
     * Fixed platform and openId; the returned identity keys the later /appuser/update calls and
     * the stored AppUser.
     */
    private fun signIn(): String =
        post("/appuser/signin_third_party", FormBody.Builder().add("platform", "test").add("openId", "u1").build()).getString("identity")

    /**
     * Stored under the AppUser class name, the same key storedUser reads and tearDown removes.
     */
    private fun storeUser(user: AppUser) = SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(user))

    private fun storedUser() = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)

    /**
     * Selects the Me item and idles the main looper so the fragment transaction commits before the
     * lookup; single() fails if the fragment is missing or present twice.
     */
    private fun meTab(): Pair<MainActivity, TextView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.item_bottom_me
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.supportFragmentManager.fragments.filterIsInstance<CofitMeFragment>().single()
        return main to me.requireView().findViewById(R.id.tab_text)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper each turn so callbacks posted by background
        // requests run.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is checked once more, so a success on the very last turn still passes.
        assertTrue("timed out", condition())
    }

    @Test
    fun theHeaderShowsTheSignedInUserAndOpensTheProfile() {
        // A complete local profile, so the header shows its nickname without waiting on the
        // server.
        storeUser(AppUser(identity = signIn(), nickname = "Ada", height = 170f, weight = 60f))
        val (main, header) = meTab()
        assertEquals("Ada", header.text.toString())

        main.findViewById<android.view.View>(R.id.ll_user).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity must name UserInfoActivity, so tapping the user row has to start
        // that screen.
        assertEquals(UserInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aProfileWithoutHeightOrWeightTakesTheServersAtStart() {
        val identity = signIn()
        // The server profile has nickname, height and weight, with unit 0.
        post("/appuser/update", FormBody.Builder().add("identity", identity).add("nickname", "Bob")
            .add("height", "180").add("weight", "75").add("unit", "0").build())
        // No height or weight locally, which makes the screen take the server's profile; unit 1
        // differs from the server's 0 to show which one survives.
        storeUser(AppUser(identity = identity, unit = 1))

        val (_, header) = meTab()

        // The header changes only after the server's reply arrives, hence the wait.
        waitUntil { header.text.toString() == "Bob" }
        val stored = storedUser()
        assertEquals(180f, stored.height)
        // the unit stays the one chosen on this phone
        assertEquals(1, stored.unit)
    }

    @Test
    fun aCompleteProfileOnlyTakesThePhoneNumber() {
        val identity = signIn()
        // The server holds another nickname and a phone number.
        post("/appuser/update", FormBody.Builder().add("identity", identity).add("nickname", "Bob")
            .add("phone", "5550100").build())
        // Height and weight are present locally, so only the phone should be copied; the server's
        // nickname Bob must not replace Ada.
        storeUser(AppUser(identity = identity, nickname = "Ada", height = 170f, weight = 60f))

        val (_, header) = meTab()

        // Waits on the phone rather than the header, since the header is expected to stay
        // unchanged.
        waitUntil { storedUser().phone == "5550100" }
        assertEquals("Ada", storedUser().nickname)
        assertEquals("Ada", header.text.toString())
    }
}
