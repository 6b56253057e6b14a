/*
 * Shows MessageListV2Popup with two entries over a bare FragmentActivity. It then binds and clicks
 * row 1 by hand, checking that the listener receives position and text as "1:delete" and that the
 * popup has closed.
 */
package com.telnevio.smartv3.pop

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
class MessageListV2PopupTest {

    /** A tapped row reaches the listener with its position and text, then the list closes. */
    @Test
    fun tappedRowIsReportedAndClosesThePopup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = MessageListV2Popup(activity, list = mutableListOf("sync to watch", "delete"))
        val picked = ArrayList<String>()
        popup.setItemClickListener(object : MessageListV2Popup.ItemClickListener {
            override fun onItemClick(position: Int, item: String) {
                picked.add("$position:$item")
            }
        })
        popup.showAtBottom(activity.window.decorView)
        // Lets the show finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isShowing)

        val list = popup.contentContainer.findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter!!
        assertEquals(2, adapter.itemCount)
        // The holder is created and bound by hand with a throwaway FrameLayout parent, so the test
        // does not depend on the popup's list having been laid out.
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(1))
        // The adapter's holder type is not known here, so it is cast to accept a plain ViewHolder
        // for bindViewHolder.
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 1)
        assertEquals("delete", holder.itemView.findViewById<TextView>(R.id.pop_tv).text.toString())
        holder.itemView.performClick()

        assertEquals(listOf("1:delete"), picked)
        // Clicking a row must also dismiss the popup, not just report the click.
        assertFalse(popup.isShowing)
    }
}
