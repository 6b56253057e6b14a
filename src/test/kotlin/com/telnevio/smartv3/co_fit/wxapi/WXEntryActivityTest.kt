/*
 * Checks that the WeChat entry activity, given a SendAuth response, posts a login event only when
 * authorisation succeeded, and finishes in both cases. A LoginScreen subscriber is registered on
 * the default EventBusProvider and collects what arrives under the "third_party_login_response"
 * tag. tearDown unregisters it so the shared bus does not keep this test's object.
 */
package com.telnevio.smartv3.co_fit.wxapi

import android.app.Application
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WeChat's sign-in answer reaches the login screen's event, and a refused one does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXEntryActivityTest {

    /**
     * Subscriber whose tagged method receives each posted LoginResponse; logins keeps them in
     * arrival order so the test can count them.
     */
    class LoginScreen {
        val logins = ArrayList<LoginResponse>()

        @EventTag(tag = "third_party_login_response")
        fun onThirdPartyLogin(loginResponse: LoginResponse) {
            logins.add(loginResponse)
        }
    }

    /**
     * A new subscriber per test instance; it is registered inside the test and unregistered in
     * tearDown.
     */
    private val screen = LoginScreen()

    @After
    fun tearDown() {
        EventBusProvider.getDefault().unregister(screen)
    }

    @Test
    fun grantedAuthorisationIsPostedWithItsCodeAndARefusalOnlyCloses() {
        EventBusProvider.getDefault().register(screen)

        // The activity is only created, and onResp is called on it directly with the cancelled
        // response.
        val refused = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        refused.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; errStr = "cancelled" })
        assertTrue(refused.isFinishing)
        // Checked before the granted response, so any event here could only have come from the
        // refusal.
        assertEquals(0, screen.logins.size)

        val granted = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        granted.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code-1" })

        // single() also fails if the refusal had posted, since there would then be two logins.
        assertEquals("auth-code-1", screen.logins.single().wxCode)
        assertEquals("WeChat", screen.logins.single().platform)
        assertTrue(granted.isFinishing)
    }
}
