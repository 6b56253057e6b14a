/*
 * Tests interpretation records stored through SparkChainSessionRepository. storeConversation
 * writes two translated sentences, saves them as one session and returns its id, which drives the
 * list, the detail screen and the view models. The list must show the session by its first
 * original text and open the detail screen with that id. The detail screen must show both rows
 * with the view type of their direction. Adapter tests check rebinding and updating rows, and the
 * delete tests check what one delete and delete all each remove.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AiMessageData
import com.android.mltcode.paycertificationapi.TranslateResult
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.dto.ChatShowType
import com.telnevio.smartv3.ui.translate.TranslateMultiDeviceAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Interpretation records: a conversation is stored as one session, listed, opened and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateSessionTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app)
        // Removed before init so every test starts with no sessions.
        app.deleteDatabase(MyDb.DB_NAME)
        MyDb.init(app)
    }

    @After
    fun tearDown() {
        MyDb.mDatabase.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Ten seconds of real time, draining the main looper between checks; a timeout fails the
        // test.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun storeConversation(audio: File? = null): String = runBlocking {
        val repository = SparkChainSessionRepository()
        // Only the FROM record can carry an audio path; the TO record is given none.
        repository.startRequest(TranslateResult("你好", "Hello", audio?.path, ChatShowType.FROM.flag, "cn", "en"))
        // Keeps the two requests at least a millisecond apart in wall-clock time; the detail
        // screen is expected to show them in this order.
        Thread.sleep(2)
        repository.startRequest(TranslateResult("Thank you", "谢谢", null, ChatShowType.TO.flag, "en", "cn"))
        repository.saveToRoom()
    }

    @Test
    fun storedConversationIsListedAndOpens() {
        val sessionId = storeConversation()

        val list = Robolectric.buildActivity(TranslateSessionListActivity::class.java).setup().get()
        waitUntil { list.adapter.itemCount == 1 }
        // The row shows the first original text of the session.
        assertEquals("你好", list.adapter.data[0].mContent)

        val rv = list.findViewById<RecyclerView>(R.id.aiNoteRv)
        // Robolectric does not lay the list out on its own; without this no holder exists at
        // position 0.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(TranslateSessionDetailActivity::class.java.name, opened.component?.className)
        // The session id travels in the intent as mArg0.
        assertEquals(sessionId, opened.getStringExtra("mArg0"))

        val detail = Robolectric.buildActivity(TranslateSessionDetailActivity::class.java, opened).setup().get()
        val adapter = detail.findViewById<RecyclerView>(R.id.aiNoteRv).adapter as TranslateMultiDeviceAdapter
        waitUntil { adapter.itemCount == 2 }
        assertEquals(listOf("你好", "Thank you"), adapter.dataList.map { it.getOriginalText() })
        assertEquals(listOf("Hello", "谢谢"), adapter.dataList.map { it.getTranslatedText() })
        // A FROM record maps to TYPE_EAR and a TO record to TYPE_PHONE.
        assertEquals(listOf(TranslateMultiDeviceAdapter.TYPE_EAR, TranslateMultiDeviceAdapter.TYPE_PHONE),
            adapter.dataList.map { it.getViewType() })
    }

    /** A row rebound to a record without audio no longer plays the audio of the record it showed. */
    @Test
    fun reboundRowWithoutAudioPlaysNothing() {
        val played = mutableListOf<String>()
        val adapter = TranslateMultiDeviceAdapter().apply {
            setPlayListener(object : TranslateMultiDeviceAdapter.PlayListener { override fun play(path: String) { played += path } })
        }
        for (type in listOf(TranslateMultiDeviceAdapter.TYPE_EAR, TranslateMultiDeviceAdapter.TYPE_PHONE)) {
            // Row 0 has an audio path and row 1 has none; binding one holder to 0 and then 1 must
            // drop the path, for both view types.
            adapter.submitData(listOf(AiMessageData("a.pcm", type), AiMessageData(null, type)))
            val holder = adapter.createViewHolder(FrameLayout(app), type)
            adapter.bindViewHolder(holder, 0)
            adapter.bindViewHolder(holder, 1)
            // Clicking the rebound row must not reach the listener with a.pcm.
            holder.itemView.performClick()
        }
        assertTrue(played.isEmpty())
    }

    /** A row updated with a record that has no texts shows no "null" in place of them. */
    @Test
    fun updateWithoutTextsShowsNoNull() {
        val adapter = TranslateMultiDeviceAdapter()
        for (type in listOf(TranslateMultiDeviceAdapter.TYPE_EAR, TranslateMultiDeviceAdapter.TYPE_PHONE)) {
            adapter.submitData(listOf(AiMessageData(null, type, "a", "b")))
            // The update has no texts and follows a record that had a and b; only the visible text
            // views are checked for "null".
            adapter.update(AiMessageData(null, type))
            val holder = adapter.createViewHolder(FrameLayout(app), type)
            adapter.bindViewHolder(holder, 0)
            val shown = listOf(R.id.tv_original, R.id.tv_translated).map { holder.itemView.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
            assertFalse(shown.toString(), "null" in shown)
        }
    }

    /** Deleting a session on its screen keeps the rows but removes its audio and hides it from the list. */
    @Test
    fun deletedSessionLeavesTheListAndItsAudio() {
        // 320 zero bytes; only whether the file exists is checked later.
        val audio = File(app.filesDir, "sentence.pcm").apply { writeBytes(ByteArray(320)) }
        val sessionId = storeConversation(audio)

        val viewModel = TranslateSessionDetailViewModel()
        // Loading is awaited so deleteSession acts on a loaded session.
        runBlocking { viewModel.getAllSessionEntity(sessionId).join() }
        viewModel.deleteSession()

        assertFalse(audio.exists())
        assertTrue(SparkChainSessionRepository().getSessionsWithFirst().isEmpty())
        // Both translation rows remain; the session only leaves the list and loses its audio file.
        assertEquals(2, SparkChainSessionRepository().getSessionWithTranslation(sessionId)!!.translations.size)
        // a deleted session shows nothing when opened again
        val again = TranslateSessionDetailViewModel()
        runBlocking { again.getAllSessionEntity(sessionId).join() }
        assertTrue(again.resultFlow.value.isEmpty())
    }

    /** "Delete all" on the list removes every loaded session with its translations. */
    @Test
    fun deleteAllRemovesSessionsAndTranslations() {
        val sessionId = storeConversation()
        val viewModel = TranslateSessionViewModel()
        // The view model loads on creation, and delete all removes only what it has loaded, so the
        // load is awaited first.
        waitUntil { viewModel.resultFlow.value?.size == 1 }
        runBlocking { viewModel.deleteAllSparkChainSessionList().join() }
        assertNull(SparkChainSessionRepository().getSessionWithTranslation(sessionId))
        assertTrue(MyDb.mDatabase.translateSessionDao().getAllTranslationList().isEmpty())
    }
}
