/*
 * Builds SearchOnlineActivity twice. The first instance must start with the box unchecked, and
 * clicking the box sets SUPPORT_NETWORK_CHAT in the developer SpStore. The second instance must
 * show the box checked again.
 */
package com.telnevio.smartv3.ui.ai

import androidx.appcompat.widget.AppCompatCheckBox
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchOnlineActivityTest {

    @Test
    fun onlineSearchChoiceIsStoredAndShownAgain() {
        // use closes the first activity before the stored flag is read.
        Robolectric.buildActivity(SearchOnlineActivity::class.java).setup().use { first ->
            val box = first.get().findViewById<AppCompatCheckBox>(R.id.check_search_online)
            assertFalse(box.isChecked)
            box.performClick()
        }
        // The default of false makes a missing key fail the check.
        assertTrue(SpStore.getDeveloperSp().getBoolean("SUPPORT_NETWORK_CHAT", false))

        // A fresh activity has only the stored flag to go on, so a checked box proves that it
        // reads the flag back.
        Robolectric.buildActivity(SearchOnlineActivity::class.java).setup().use { again ->
            assertTrue(again.get().findViewById<AppCompatCheckBox>(R.id.check_search_online).isChecked)
        }
    }
}
