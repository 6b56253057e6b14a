/*
 * Drives the app's first start under Robolectric. Before each test the consent and login
 * preferences are removed and the application's onCreate runs again with an emptied initializer
 * list, so each test starts as if the app were just installed. The first test shows the launcher's
 * consent dialog, clicks its positive button and checks three things: consent was stored, the
 * registered initializers ran, and the launcher moved on and finished. The second test stores
 * consent up front and uses nextScreenOfTheLauncher to check which screen the launcher starts for
 * each stored login state. forgetConsent runs both before and after each test, so keys written by
 * one test never reach the next.
 */
package com.telnevio.smartv3

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.android.mltcode.paycertificationapi.ConfigInitializer
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.initializer.UtilInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.login.StartActivity
import com.telnevio.smartv3.ui.main.LauncherActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, so each access reads the application Robolectric currently holds; the cast to NApp
     * fails if a test runs under another application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NApp

    @Before
    fun freshInstall() {
        // The preference files outlive a test in this host: start the app again without consent,
        // as after installing it
        forgetConsent()
        // The list is emptied before onCreate so that the first test's isEmpty check sees only
        // what onCreate registers while consent is missing.
        app.initializers.clear()
        app.onCreate()
    }

    @After
    fun forgetConsent() {
        SpStore.defaultSp.remove("privacy_agree", true)
        SpStore.defaultSp.remove("LOCATION_WHERE", true)
        // These three user keys decide where the launcher goes next: the chosen server, the login
        // choice, and the signed-in user stored as JSON under the AppUser class name.
        listOf("API_BASE_URL", "IS_SELECT_LOGIN", AppUser::class.java.name).forEach { SpStore.userSp.remove(it, true) }
    }

    @Test
    fun freshInstallAsksForConsentAndAgreeingRunsTheRegisteredInitializers() {
        assertFalse(SpStore.defaultSp.getBoolean("privacy_agree"))
        assertTrue(app.initializers.isEmpty())

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(consent.isShowing)
        assertEquals(app.getString(R.string.privacy_dialog_title), shadowOf(consent).title.toString())

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the work posted by the click finish before the assertions
        // read preferences and the started activity.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SpStore.defaultSp.getBoolean("privacy_agree"))
        // containsAll rather than equality, so the check still holds if other initializers are
        // registered as well.
        assertTrue(app.initializers.containsAll(listOf(UtilInitializer, ConfigInitializer)))
        // ConfigInitializer ran: where the phone is, is known
        assertTrue(SpStore.defaultSp.contains("LOCATION_WHERE"))
        // and the launcher went on: no server chosen yet, so to the region screen
        assertEquals("com.telnevio.smartv3.ui.main.NationServerSelectActivity",
            shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun afterConsentTheLauncherOpensTheFirstScreenTheUserStillNeeds() {
        // Consent is stored before any launcher is built, so every launcher in this test must go
        // straight on without a dialog; nextScreenOfTheLauncher asserts that.
        SpStore.defaultSp.put("privacy_agree", true, true)
        // a region was chosen for logging in: the login chooser, until someone is signed in
        SpStore.userSp.put("API_BASE_URL", "http://127.0.0.1:9/kotlinweb", true)
        SpStore.userSp.put("IS_SELECT_LOGIN", true, true)
        assertEquals(StartActivity::class.java.name, nextScreenOfTheLauncher())

        // With a user saved under the AppUser class name, the same launcher state now leads to the
        // main screen instead of the login chooser.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = "u-1")), true)
        assertEquals("com.telnevio.smartv3.ui.main.MainActivity", nextScreenOfTheLauncher())

        // "no login" chosen on the login chooser: the main screen
        SpStore.userSp.remove(AppUser::class.java.name, true)
        // Once the user is removed and the login flag is false, the launcher still goes to the
        // main screen.
        SpStore.userSp.put("IS_SELECT_LOGIN", false, true)
        assertEquals("com.telnevio.smartv3.ui.main.MainActivity", nextScreenOfTheLauncher())
    }

    private fun nextScreenOfTheLauncher(): String? {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The check passes both when no dialog was ever shown (null) and when the latest dialog is
        // not showing; a dialog left by an earlier launcher only fails the test if it is still
        // showing.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        return shadowOf(launcher).nextStartedActivity.component?.className
    }
}
