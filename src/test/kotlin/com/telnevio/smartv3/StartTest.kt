package com.telnevio.smartv3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.android.mltcode.paycertificationapi.ConfigInitializer
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.initializer.UtilInitializer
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

    private val app get() = RuntimeEnvironment.getApplication() as NApp

    @Before
    fun freshInstall() {
        // The preference files outlive a test in this host: start the app again without consent,
        // as after installing it
        forgetConsent()
        app.initializers.clear()
        app.onCreate()
    }

    @After
    fun forgetConsent() {
        SpStore.defaultSp.remove("privacy_agree", true)
        SpStore.defaultSp.remove("LOCATION_WHERE", true)
    }

    @Test
    fun freshInstallAsksForConsentAndAgreeingRunsTheRegisteredInitializers() {
        assertFalse(SpStore.defaultSp.getBoolean("privacy_agree"))
        assertTrue(app.initializers.isEmpty())

        Robolectric.buildActivity(Activity::class.java).setup()
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(consent.isShowing)
        assertEquals(app.getString(R.string.privacy_dialog_title), shadowOf(consent).title.toString())

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SpStore.defaultSp.getBoolean("privacy_agree"))
        assertTrue(app.initializers.containsAll(listOf(UtilInitializer, ConfigInitializer)))
        // ConfigInitializer ran: where the phone is, is known
        assertTrue(SpStore.defaultSp.contains("LOCATION_WHERE"))
    }
}
