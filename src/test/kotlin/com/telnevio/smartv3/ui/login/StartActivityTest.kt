/*
 * Exercises sign-in from StartActivity against a local cloud server. One test posts a WeChat login
 * response through EventTracker. The other clicks the Facebook row and answers the account picker
 * with a phone account, in two rounds. Each waits for the chooser to finish and then reads the
 * AppUser JSON stored under the class's name in SpStore.userSp. The server is created and started
 * with each test instance, and forget() stops it and removes both preference keys, so the next
 * test neither starts signed in nor uses this server's URL.
 */
package com.telnevio.smartv3.ui.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.androidnetworklib.NetworkManager
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.server.LocalCloudServer
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartActivityTest {

    private val server = LocalCloudServer(0).apply { start() }

    @After
    fun forget() {
        server.stop()
        listOf("API_BASE_URL", AppUser::class.java.name).forEach { SpStore.userSp.remove(it, true) }
    }

    @Test
    fun aThirdPartyLoginSignsInOnTheServerKeepsTheAccountAndOpensTheMainScreen() {
        // The network client is initialised and the base URL stored before the activity is built,
        // because the sign-in that follows goes through both.
        NetworkManager.initialize(RuntimeEnvironment.getApplication(), false, HttpLoggingInterceptor.Level.NONE)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl, true)
        val chooser = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        // what the WeChat answer screen posts when the user has allowed the login
        EventTracker.post("third_party_login_response", LoginResponse(platform = "We Chat", openID = "o-1", accessToken = "t-1"))
        // Each round sleeps 20 ms so work off the main thread can progress, then runs what was
        // posted to the main looper. This repeats until the chooser finishes or 10 s pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (!chooser.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(chooser.isFinishing)
        val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
        // A non-empty identity shows that the server's sign-in answer was stored as the user.
        assertTrue(user.identity.isNotEmpty())
        // The next activity the chooser started must be MainActivity, compared by class name.
        assertEquals("com.telnevio.smartv3.ui.main.MainActivity", shadowOf(chooser).nextStartedActivity.component?.className)
    }

    @Test
    fun aFacebookSignInTwiceReachesOneAccount() {
        NetworkManager.initialize(RuntimeEnvironment.getApplication(), false, HttpLoggingInterceptor.Level.NONE)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl, true)
        val identities = (1..2).map {
            // Removing the stored user before each round makes the second sign-in a fresh one
            // instead of reusing the first round's result.
            SpStore.userSp.remove(AppUser::class.java.name, true)
            val chooser = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            chooser.faceBookRl.performClick()

            // Facebook's sign-in: the user picks the phone's Facebook account
            val picker = shadowOf(chooser).nextStartedActivityForResult
            // The picker must be limited to exactly the Facebook account type.
            assertEquals(listOf("com.facebook.auth.login"), picker.intent.getStringArrayExtra("allowableAccountTypes")?.toList())
            // The picked account is delivered back to the chooser as a RESULT_OK result for the
            // picker's request.
            shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.facebook.auth.login"))
            val deadline = System.currentTimeMillis() + 10_000
            while (!chooser.isFinishing && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(chooser.isFinishing)
            Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java).identity
        }

        assertTrue(identities[0].isNotEmpty())
        // The same account signing in twice must map to one server identity.
        assertEquals(identities[0], identities[1])
    }
}
