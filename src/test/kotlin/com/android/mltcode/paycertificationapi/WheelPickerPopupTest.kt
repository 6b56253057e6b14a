/*
 * Shows a WheelPickerPopup over a Robolectric activity and sends a real tap to its title view. It
 * then clicks the confirm button. The test checks that the popup stays open after the tap, and
 * that confirmListener receives the preselected index before the popup closes.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WheelPickerPopupTest {

    /** A tap on the panel's title leaves the popup open; confirm reports the chosen row and closes it. */
    @Test
    fun titleTapKeepsThePopupAndConfirmReportsTheRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = WheelPickerPopup(activity, listOf("10", "20", "30"))
        val picked = ArrayList<Int>()
        popup.confirmListener = { picked.add(it); true }
        popup.selectedIndex = 2
        popup.showAtBottom(activity.window.decorView)
        // Idles the main looper so the popup is laid out and its views have sizes before the tap.
        shadowOf(Looper.getMainLooper()).idle()

        val root = popup.contentView as ViewGroup
        val title = root.findViewById<View>(R.id.tv_title)
        // Converts the title's bounds into root coordinates, so the touch lands at the title's
        // centre.
        val r = Rect(0, 0, title.width, title.height)
        root.offsetDescendantRectToMyCoords(title, r)
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP 50 ms later at one point make a tap that goes through the view tree's
        // dispatch instead of calling the title directly.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isShowing)

        // action2 serves as the confirm button; with index 2 preselected, the listener receives 2.
        root.findViewById<View>(R.id.action2).performClick()
        assertEquals(listOf(2), picked)
        assertFalse(popup.isShowing)
    }
}
