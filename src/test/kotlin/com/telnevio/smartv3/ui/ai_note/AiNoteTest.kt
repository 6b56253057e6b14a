/*
 * Runs the AI note screens under Robolectric against a LocalCloudServer on a free port, with an
 * emptied database in each test. setUp points both the network override property and the stored
 * API_BASE_URL at that server, so the app's requests during a test reach it. tearDown clears the
 * property, stops the server and closes the database. The tests click real views and popups, then
 * poll with waitUntil, because the list, the detail text, the delete and the server calls finish
 * later than the click that starts them.
 */
package com.telnevio.smartv3.ui.ai_note

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.toAIFunction
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.entity.BleRecordPacket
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** AI notes: a stored note is listed, opened and deleted; recording one needs the watch's licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiNoteTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application instead of keeping
     * one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app)
        SdkBootstrap.initialize(app)
        // Deleting the database file before MyDb.init makes each test start with no notes, which
        // the itemCount and isEmpty checks rely on.
        app.deleteDatabase(MyDb.DB_NAME)
        MyDb.init(app)
        // Port 0 lets the server take any free port; the real one is read back through server.port
        // and server.baseUrl.
        server = LocalCloudServer(0).apply { start() }
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.port}")
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop()
        // The database is closed after the server stops, so the next test's setUp can delete and
        // reopen it.
        MyDb.mDatabase.close()
    }

    /**
     * Each round idles the main looper and sleeps 10 ms, for at most 10 seconds; the final assert
     * makes a timeout fail with "timed out" instead of letting the test go on.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun storedNoteIsListedOpenedAndDeleted() {
        // 64000 zero bytes stand as the note's audio, so the test can later check that the delete
        // also removes this file.
        val audio = File(app.filesDir, "note.pcm").apply { writeBytes(ByteArray(64000)) }
        // The returned row id is the value the list must pass on as mArg1, and the key the
        // database is read with after the delete.
        val id = AiNoteRepository().addNote(AIRecords(mType = AIFunctionType.AI_NOTE.type, mContent = "Buy milk",
            mAudioPath = audio.path, mAITitle = "Shopping"))

        val listController = Robolectric.buildActivity(AiNoteActivity::class.java).setup()
        val list = listController.get()
        waitUntil { list.adapter.itemCount == 1 }
        val rv = list.findViewById<RecyclerView>(R.id.aiNoteRv)
        // measure(0, 0) and a 1000 by 1000 layout make the RecyclerView create its holders; before
        // that, findViewHolderForAdapterPosition(0) would be null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.aiNoteItemLl).performClick()
        // The click only records the intent; nextStartedActivity takes it, and its extras are then
        // used to build the detail screen.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(AiNoteDetailActivity::class.java.name, opened.component?.className)
        // The long id is compared as an int; the default -1 makes a missing extra fail the check.
        assertEquals(id.toInt(), opened.getIntExtra("mArg1", -1))

        val detail = Robolectric.buildActivity(AiNoteDetailActivity::class.java, opened).setup().get()
        val content = detail.findViewById<android.widget.TextView>(R.id.aiNoteDetailContentTv)
        waitUntil { content.text.toString() == "Buy milk" }

        // The title's right button opens a popup; its delete entry then opens a second popup, and
        // action2 is clicked on whichever popup is latest.
        detail.onTitleRightClick(content)
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<android.view.View>(R.id.pop_translation_detail_delete_audio).performClick()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<android.view.View>(R.id.action2).performClick()
        // Both the screen finishing and the audio file being gone are awaited, since they need not
        // happen in the same looper pass.
        waitUntil { detail.isFinishing && !audio.exists() }

        assertTrue(AiNoteRepository().loadNotes(AIFunctionType.AI_NOTE.type).isEmpty())
        // The note no longer loads, yet its row is still in the table with mIsDelete = 1, so
        // deletion here sets a flag and keeps the row.
        assertEquals(1, MyDb.mDatabase.aiRecordsDao().getAIRecord(id)!!.mIsDelete)
        // Pausing and resuming the list screen makes it show the store again; before this it still
        // held one item.
        listController.pause().resume()
        waitUntil { list.adapter.itemCount == 0 }
    }

    /** Without the watch's licence (the server refuses it) a recording starts nothing and stores no note. */
    @Test
    fun recordingWithoutLicenceStoresNothing() {
        // All packets use mode 6 and are sent in status order 0, 1, 2, 5; the test waits for a
        // toast after the first before sending the rest.
        AiNoteUtil.saveAiNote(BleRecordPacket(mStatus = 0, mMode = 6))
        waitUntil { ShadowToast.shownToastCount() > 0 }
        AiNoteUtil.saveAiNote(BleRecordPacket(mStatus = 1, mMode = 6, mPacket = ByteArray(80)))
        AiNoteUtil.saveAiNote(BleRecordPacket(mStatus = 2, mMode = 6))
        AiNoteUtil.saveAiNote(BleRecordPacket(mStatus = 5, mMode = 6))
        // A fixed 300 ms pause and one more looper pass leave time for any late request to reach
        // the server before its log is read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(server.ai().requests().any { it.startsWith("/kotlinweb/sparkchain/license") })
        // The licence endpoint was asked and nothing under the asr path was, so the refusal
        // stopped the recording before any audio was sent.
        assertFalse(server.ai().requests().any { it.startsWith("/sparkchain/asr") })
        assertTrue(AiNoteRepository().loadNotes(AIFunctionType.AI_NOTE.type).isEmpty())
    }

    /** The AI note function opens the note list. */
    @Test
    fun aiNoteFunctionOpensTheNotes() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        host.toAIFunction(AIFunction(AIFunctionType.AI_NOTE, "AI note", 0, "", 0))
        // toAIFunction only starts the activity; the started intent's component is checked and no
        // screen is built.
        assertEquals(AiNoteActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
