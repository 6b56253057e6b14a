/*
 * Drives the coachings list screen under Robolectric and checks the coaching frames a WatchRig's
 * watch receives. Each test builds the list screen and calls rig.idle() so the screen's startup
 * exchange with the watch completes. It then opens the editor from the intent the list started for
 * a result, fills and saves it, and hands RESULT_OK back to the list with receiveResult.
 * coachingFrames narrows everything the watch received to COACHING frames of one flag, so the
 * startup CREATE traffic and the UPDATE of an edit are asserted separately.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.app.Application
import android.widget.EditText
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.WatchRig
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleCoaching
import com.brinomex.baseble.data.BleReadable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The coachings screen: a coaching edited on the phone is sent to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachingsActivityTest {

    /**
     * Recreated in setUp for each test; its watch keeps every frame the app sent in mReceived.
     */
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig()
        // Bound before any screen is built, so each screen starts against a bound watch.
        rig.bind()
    }

    @After
    fun tearDown() {
        rig.close()
    }

    /**
     * Filters on both key and flag: on the key alone, the CREATE frames of the startup push would
     * mix with the UPDATE frame of an edit.
     */
    private fun coachingFrames(flag: BleKeyFlag) =
        rig.watch.mReceived.filter { it.mKey == BleKey.COACHING.mKey && it.mBleKeyFlag == flag }

    @Test
    fun editedCoachingIsSentToTheWatch() {
        val screen = Robolectric.buildActivity(CoachingsActivity::class.java).setup().get()
        rig.idle()
        // Kept to compare segments: the editor only changes title and repeat, so the coaching sent
        // afterwards must still carry this row's segments.
        val first = screen.mList[0]

        screen.mListView.performItemClick(null, 0, 0)
        // nextStartedActivityForResult consumes the started intent, so it is read once and reused
        // both to build the editor and to deliver the result.
        val toEdit = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CoachingEditActivity::class.java.name, toEdit.intent.component?.className)
        val editor = Robolectric.buildActivity(CoachingEditActivity::class.java, toEdit.intent).setup().get()
        editor.findViewById<EditText>(R.id.et_coaching_title).setText("Tempo run")
        editor.findViewById<EditText>(R.id.et_coaching_repeat).setText("4")
        editor.findViewById<android.view.View>(R.id.btn_coaching_save).performClick()
        // The list only reacts to RESULT_OK, so the save button must set it before the result is
        // handed over.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // Robolectric does not route the editor's result back on its own, so it is delivered by
        // hand; the data is null, so the list gets the edited coaching by another path than the
        // result Intent.
        shadowOf(screen).receiveResult(toEdit.intent, Activity.RESULT_OK, null)
        rig.idle()
        // single() requires exactly one UPDATE frame: a missing or repeated send fails here.
        val update = coachingFrames(BleKeyFlag.UPDATE).single()
        // Decodes the frame's payload back into a BleCoaching; !! fails the test if decoding
        // yields null.
        val sent = BleReadable.ofObject(update.mData, BleCoaching::class.java)!!
        assertEquals("Tempo run", sent.mTitle)
        assertEquals(4, sent.mRepeat)
        assertEquals(first.mSegments, sent.mSegments)
    }

    @Test
    fun coachingsGoToAnEmptyWatchUnderTheirOwnIdsAndStayListed() {
        val screen = Robolectric.buildActivity(CoachingsActivity::class.java).setup().get()
        rig.idle()
        // the three defaults, one id each, kept as a list
        assertEquals(listOf(0, 1, 2), coachingFrames(BleKeyFlag.CREATE).map { it.mData[0].toInt() })
        assertEquals(3, BleCache.getList(BleKey.COACHING, BleCoaching::class.java).size)

        // Called directly with the list view; it starts the same editor, this time for a new
        // coaching.
        screen.onBottomClick(screen.mListView)
        val toEdit = shadowOf(screen).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(CoachingEditActivity::class.java, toEdit.intent).setup().get()
        editor.findViewById<EditText>(R.id.et_coaching_title).setText("Hills")
        editor.findViewById<android.view.View>(R.id.btn_coaching_save).performClick()
        shadowOf(screen).receiveResult(toEdit.intent, Activity.RESULT_OK, null)
        rig.idle()

        // The first payload byte is read as the id, as in the startup check: the new coaching gets
        // 3, one past the three defaults.
        assertEquals(3, coachingFrames(BleKeyFlag.CREATE).last().mData[0].toInt())
        // The new coaching is appended to the screen's list, so the ids run 0, 1, 2, 3 in order.
        assertEquals(listOf(0, 1, 2, 3), screen.mList.map { it.mId })
        // The new row at position 3 must open the editor like any other row.
        screen.mListView.performItemClick(null, 3, 0)
        assertEquals(CoachingEditActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun coachingsPushedToAnEmptyWatchAreMarkedSyncedByTheirIds() {
        // stored coachings whose ids are not their list positions
        BleCache.putList(BleKey.COACHING, listOf(
            BleCoaching("Intervals", "", 1, emptyList()).apply { mId = 5 },
            BleCoaching("Long run", "", 1, emptyList()).apply { mId = 7 }))
        // Ids 5 and 7 differ from positions 0 and 1, so frames or sync marks keyed by position
        // instead of id would fail both assertions.
        val screen = Robolectric.buildActivity(CoachingsActivity::class.java).setup().get()
        rig.idle()

        assertEquals(listOf(5, 7), coachingFrames(BleKeyFlag.CREATE).map { it.mData[0].toInt() })
        // The ids marked as synced must be the same ids the CREATE frames carried.
        assertEquals(listOf(5, 7), screen.mCoachingIds.mIds)
    }
}
