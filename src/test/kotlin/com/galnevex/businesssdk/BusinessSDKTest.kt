/*
 * Tests the business SDK from SdkTestEnv in four cases. A host sign-in is taken over with
 * refreshNativeAuthEntity, and a token close to expiry is refreshed first. The stored third-party
 * ticket is sent only to the audio app even when several apps register its URI scheme. VIP device
 * info is read through the host's VipTicketProvider. Sign-in results arrive asynchronously through
 * the shared callback, so each sign-in test waits with SdkTestEnv.waitUntil before checking.
 */
package com.galnevex.businesssdk

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError
import com.galnevex.businesssdk.login.LoginStatus
import com.galnevex.businesssdk.network.repository.UserRepository
import com.galnevex.businesssdk.service.ExternalSchemeManager
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [SdkTestEnv.SANDBOX])
class BusinessSDKTest {
    /**
     * Set by the callback on success; null until a sign-in finishes.
     */
    private var status: LoginStatus? = null
    private val callback = object : ExternalLoginCallback {
        override fun onLoginSuccess(userInfo: LoginStatus) {
            status = userInfo
        }

        override fun onLoginFailed(errorMessage: String, errorCode: ExternalLoginError) {
            // A failed sign-in throws here instead of setting status, so a failure cannot pass the
            // test.
            throw AssertionError("login failed: $errorMessage")
        }
    }

    @Test
    fun hostSignInIsTakenOver() {
        val sdk = SdkTestEnv.sdk()

        // Arguments are the access token, refresh token, lifetime in seconds (7200 is two hours),
        // uid and callback.
        sdk.refreshNativeAuthEntity("host-token", "host-refresh", 7200, "42", callback)

        // The sign-in completes off the test thread, so this polls until the callback has fired.
        SdkTestEnv.waitUntil("the sign-in") { status != null }
        assertTrue(status!!.isLogin)
        assertEquals("host-token", sdk.userManager.getAccessToken())
        assertEquals("42", sdk.userManager.getUid())
    }

    @Test
    fun tokenAboutToExpireIsRefreshedFirst() {
        val sdk = SdkTestEnv.sdk()

        // The fake server must know this user and refresh token for the refresh to succeed.
        SdkTestEnv.server.addUser("42", "old-token", "host-refresh", "Host")
        // ten seconds left: within the five minutes in which the module refreshes
        sdk.refreshNativeAuthEntity("old-token", "host-refresh", 10, "42", callback)

        SdkTestEnv.waitUntil("the sign-in") { status != null }
        val token = sdk.userManager.getAccessToken()
        // The token in use must be a new one, and the callback must report that same token.
        assertNotEquals("old-token", token)
        assertEquals(token, status!!.accessToken)
        // the refreshed token runs for two hours: asking again gets it, not another refresh
        assertEquals(token, UserRepository.getAccessToken().blockingGet())
    }

    @Test
    fun ticketIsHandedOnlyToTheAudioApp() {
        val app = RuntimeEnvironment.getApplication()
        // another app has registered the audio app's scheme as well
        for (pkg in listOf("com.example.other", "com.ximalaya.ting.android")) {
            val activity = ComponentName(pkg, "$pkg.SchemeActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(activity)
            shadowOf(app.packageManager).addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("tingcar")
            })
        }
        // The ticket is stored before jumpToExternalApp is called.
        ExternalSchemeManager.saveThirdPartyTicket("ticket-1234")

        assertTrue(ExternalSchemeManager.jumpToExternalApp(app, "1001"))
        // Two activities match the scheme, but the started intent names the audio app's package.
        assertEquals("com.ximalaya.ting.android", shadowOf(app).nextStartedActivity.`package`)
    }

    @Test
    fun vipDeviceInfoComesFromTheHostsProvider() = runBlocking {
        val sdk = SdkTestEnv.sdk()
        // With no provider set, the lookup returns null.
        sdk.setVipTicketProvider(null)
        assertNull(sdk.getVipDeviceInfoFromProvider())

        sdk.setVipTicketProvider(object : VipTicketProvider {
            override fun getVipTicket(callback: VipTicketProvider.VipTicketCallback) = callback.onError(1, "none")
            override fun getVipDeviceInfo(callback: VipTicketProvider.VipDeviceInfoCallback) = callback.onSuccess("""{"sn":"A1"}""")
            override fun onVipClaimResult(result: String) {}
        })
        assertEquals("""{"sn":"A1"}""", sdk.getVipDeviceInfoFromProvider())

        sdk.setVipTicketProvider(object : VipTicketProvider {
            override fun getVipTicket(callback: VipTicketProvider.VipTicketCallback) = callback.onError(1, "none")
            // An error reported by the provider also yields null.
            override fun getVipDeviceInfo(callback: VipTicketProvider.VipDeviceInfoCallback) = callback.onError(2, "no device")
            override fun onVipClaimResult(result: String) {}
        })
        assertNull(sdk.getVipDeviceInfoFromProvider())
        // Clears the provider so it does not stay set after this test.
        sdk.setVipTicketProvider(null)
    }
}
