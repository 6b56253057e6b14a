/*
 * Shows the log-in prompt dialog in a bare FragmentActivity, presses its confirm button and checks
 * three results: StartActivity was started, the fragment under the tag "userNoLogin" is gone, and
 * onDismissAction ran exactly once. The main looper is idled after show and after the click,
 * because fragment transactions are queued rather than run at once.
 */
package com.telnevio.smartv3.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.login.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserNoLoginDialogFragmentTest {

    /** Confirming the "please log in" prompt opens the login chooser, closes and reports its dismissal. */
    @Test
    fun confirmLeadsToLoginAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = 0
        // The callback is set before show, so the dismissal caused by the click is counted.
        val dialog = UserNoLoginDialogFragment().apply { onDismissAction = { dismissed++ } }
        dialog.show(activity.supportFragmentManager, "userNoLogin")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.confirmBt.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(activity.supportFragmentManager.findFragmentByTag("userNoLogin"))
        // A count rather than a flag, so a second dismissal call would fail the test.
        assertEquals(1, dismissed)
    }
}
