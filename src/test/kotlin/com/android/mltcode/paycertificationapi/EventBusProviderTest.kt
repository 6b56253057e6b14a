/*
 * Exercises the tag-based event bus. Handlers marked with @EventTag are found on a registered
 * object, including those inherited from a superclass. A post reaches only handlers whose tag
 * matches and whose parameter type accepts the data. The tests also cover sticky events replayed
 * at registration, and main-looper delivery for posts from another thread. tearDown unregisters
 * the screen and drops the sticky event so the tests stay independent.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusProviderTest {

    open class Screen {
        val texts = ArrayList<String>()
        val flags = ArrayList<Boolean>()
        /**
         * Records the looper each onNickname call ran on, to check main-thread delivery.
         */
        var loopers = ArrayList<Looper?>()

        @EventTag(tag = "nickname_change")
        fun onNickname(data: String) {
            texts.add(data)
            loopers.add(Looper.myLooper())
        }

        @EventTag(tag = "nickname_change")
        fun onNicknameFlag(success: Boolean) {
            flags.add(success)
        }

        @EventTag(tag = "DAILY_POWER_CHANGE")
        open fun onPower(data: Any) {
            texts.add("power")
        }
    }

    /**
     * Registering the subclass shows that handlers declared on Screen are still found.
     */
    class ChildScreen : Screen()

    private val screen = ChildScreen()

    @After
    fun tearDown() {
        EventBusProvider.getDefault().unregister(screen)
        EventBusProvider.getDefault().removeStickyEvent("DAILY_POWER_CHANGE")
    }

    @Test
    fun postedEventReachesTheRegisteredHandlersOfItsTagAndType() {
        EventBusProvider.getDefault().register(screen)

        EventTracker.post("nickname_change", "Ann")
        // A Boolean payload on the same tag reaches only onNicknameFlag, since onNickname takes a
        // String.
        eventTrack("nickname_change", false)
        EventTracker.track("other_tag", "Bob")

        assertEquals(listOf("Ann"), screen.texts)
        assertEquals(listOf(false), screen.flags)

        // Unregistering through getInstance() stops delivery of posts made through EventTracker,
        // just as getDefault() would.
        EventBusProvider.getInstance().unregister(screen)
        EventTracker.post("nickname_change", "Cid")
        assertEquals(listOf("Ann"), screen.texts)
    }

    @Test
    fun stickyEventReachesASubscriberThatRegistersLater() {
        // Posted before any registration, so the handler runs only when register() replays it.
        postStickyEvent("DAILY_POWER_CHANGE")
        assertTrue(screen.texts.isEmpty())

        EventBusProvider.getDefault().register(screen)

        assertEquals(listOf("power"), screen.texts)
    }

    @Test
    fun mainModeHandlerRunsOnTheMainThreadWhenPostedFromAnother() {
        EventBusProvider.getDefault().register(screen)

        val poster = Thread { EventTracker.post("nickname_change", "Ann") }
        poster.start()
        poster.join()
        // Nothing has run yet, because the handler is queued on the main looper rather than run on
        // the poster thread.
        assertTrue(screen.texts.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Ann"), screen.texts)
        assertSame(Looper.getMainLooper(), screen.loopers[0])
    }
}
