/*
 * Subclasses BaseActivity as ListScreen to check its lifecycle contract. Intent extras named mArg0
 * to mArg3 reach their fields before init() runs, and the layout from layoutId() is already
 * inflated by then. Back presses go through onHandleBackPressed. The screen receives bus events
 * until it is destroyed.
 */
package com.brinomex.androidbase.base

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.ListView
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.brinomex.androidbase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    class ListScreen : BaseActivity() {
        var listViewAtInit: ListView? = null
        var argsAtInit: List<Any?> = emptyList()
        var busy = false
        val events = ArrayList<String>()

        override fun layoutId() = R.layout.activity_list

        override fun init(savedInstanceState: Bundle?) {
            // Captured in init() to show the layout is already set at that point.
            listViewAtInit = findViewById(R.id.list_view)
            argsAtInit = listOf(mArg0, mArg1, mArg2, mArg3)
        }

        override fun initView() {
        }

        /**
         * Returns true for this screen; the event test below depends on it receiving refresh_main
         * posts.
         */
        override fun initEvent() = true

        @EventTag(tag = "refresh_main")
        fun onRefresh(data: String) {
            events.add(data)
        }

        override fun onHandleBackPressed() {
            // While busy, the back press is swallowed; otherwise the base behaviour finishes the
            // activity.
            if (!busy) super.onHandleBackPressed()
        }
    }

    @Test
    fun intentExtrasArriveInArgsBeforeInit() {
        val intent = Intent(Intent.ACTION_VIEW).putExtras(Bundle().apply {
            putString("mArg0", "https://pay.example/order")
            putInt("mArg1", 2)
            putParcelable("mArg2", Bundle().apply { putInt("k", 7) })
            putSerializable("mArg3", arrayListOf("a"))
        })
        val screen = Robolectric.buildActivity(ListScreen::class.java, intent).setup().get()

        assertNotNull(screen.listViewAtInit)
        assertEquals("https://pay.example/order", screen.argsAtInit[0])
        assertEquals(2, screen.argsAtInit[1])
        assertEquals(7, (screen.argsAtInit[2] as Bundle).getInt("k"))
        assertEquals(arrayListOf("a"), screen.argsAtInit[3])
        // mContext refers to the activity itself.
        assertTrue(screen.mContext === screen)

        // without extras: no text, and -1 for the number
        val plain = Robolectric.buildActivity(ListScreen::class.java).setup().get()
        // Missing extras leave the text and object args null and the numeric mArg1 at -1.
        assertEquals(listOf(null, -1, null, null), plain.argsAtInit)
    }

    @Test
    fun backGoesThroughOnHandleBackPressed() {
        val screen = Robolectric.buildActivity(ListScreen::class.java).setup().get()
        screen.busy = true
        // Goes through the back dispatcher, as a system back press would, so the override is
        // reached.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)

        screen.busy = false
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun screenReceivesEventsUntilDestroyed() {
        val controller = Robolectric.buildActivity(ListScreen::class.java).setup()
        val screen = controller.get()
        // post takes the data first and the tag second.
        EventBusProvider.getDefault().post("first", "refresh_main")
        // Idles the main looper so a handler queued there has run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), screen.events)

        // After destroy the screen must stop receiving posts, so the second event is not added.
        controller.pause().stop().destroy()
        EventBusProvider.getDefault().post("second", "refresh_main")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), screen.events)
    }
}
