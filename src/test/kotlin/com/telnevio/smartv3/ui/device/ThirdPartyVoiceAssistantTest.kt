/*
 * Tests the third-party voice assistant screen under Robolectric against a local server, with the
 * API base and the signed-in user pointed at it. The send button is enabled only after the bound
 * watch's activation has been fetched from the server and saved. The test then waits for the kept
 * chat to load and sends a question. It checks that the list shows the question followed by the
 * answer and that both are stored in the database. tearDown removes the saved activation and the
 * two user keys so tests do not share them.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.dto.FunctionType
import com.telnevio.smartv3.dto.ThirdPartyDeviceInfo
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.server.LocalCloudServer
import com.valrevia.smable3.WatchRig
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

/** The third-party voice assistant: a question typed in the chat is answered by the AI service and kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThirdPartyVoiceAssistantTest {

    /**
     * Read through the getter on each use, so it is always Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalCloudServer

    @Before
    fun setUp() {
        // Utils, the SDK and the database are initialised before the server starts and the user
        // keys are written.
        com.blankj.utilcode.util.Utils.init(app)
        SdkBootstrap.initialize(app)
        MyDb.init(app)
        server = LocalCloudServer(0).apply { start() }
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        // The stored user's dbUrl also points at the local server.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = "u1", dbUrl = server.baseUrl)))
    }

    @After
    fun tearDown() {
        ThirdPartyDeviceInfo.remove2(true)
        listOf("API_BASE_URL", AppUser::class.java.name).forEach { SpStore.userSp.remove(it, true) }
        server.stop()
    }

    /**
     * After at most 10 s it asserts with the message timed out, so a wait that never comes true
     * fails here rather than at a later check.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Lays the list out at 1080 by 5000 and reads each row's text: tvSendContent for a sent row,
     * otherwise tvReceiveContent for a received one.
     */
    private fun RecyclerView.texts(): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        return (0 until childCount).map { row ->
            val view = getChildAt(row)
            (view.findViewById<TextView>(R.id.tvSendContent) ?: view.findViewById(R.id.tvReceiveContent)).text.toString()
        }
    }

    @Test
    fun aQuestionToTheActivatedAssistantIsAnsweredAndKept() {
        // the bound watch was activated on the server; the screen asks for it and saves it
        val rig = WatchRig().apply { bind() }
        // The activation is recorded for the address of the rig bound just before, with code
        // A1B2C3.
        server.activateThirdDevice(rig.address, "A1B2C3", 3)
        Robolectric.buildActivity(ThirdPartyVoiceAssistantActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            // Sending is enabled only after the activation has been found and saved, which the
            // next line checks.
            waitUntil { screen.findViewById<Button>(R.id.btn_chat_send).isEnabled }
            assertEquals("A1B2C3", ThirdPartyDeviceInfo.loadSaved()?.activeCode)
            // the kept chat is loaded first
            waitUntil { screen.viewModel.chatListResultFlow.value != null }
            // Lets the loaded chat reach the list before the question is typed.
            shadowOf(Looper.getMainLooper()).idle()
            screen.findViewById<EditText>(R.id.et_chat_content).setText("Will it rain today?")
            screen.findViewById<Button>(R.id.btn_chat_send).performClick()

            val chat = screen.findViewById<RecyclerView>(R.id.thirdPartyChatRv)
            // The list shows the question, then the answer, which repeats it after "You said:".
            waitUntil { chat.texts() == listOf("Will it rain today?", "You said: Will it rain today?") }
        }
        // the question and the whole answer are kept for the next visit
        waitUntil { MyDb.mDatabase.chatVoiceThirdParty().queryAllChatVoiceMessage(FunctionType.THIRD_PARTY_AI_ASSISTANT).size == 2 }
        val kept = MyDb.mDatabase.chatVoiceThirdParty().queryAllChatVoiceMessage(FunctionType.THIRD_PARTY_AI_ASSISTANT)
        // Stored in order, question first, each with its whole text.
        assertEquals(listOf("Will it rain today?", "You said: Will it rain today?"), kept.map { it.data })
        rig.close()
    }

    @Test
    fun withoutAnActivatedDeviceNothingCanBeSent() {
        // No device was activated and no rig bound, so the send button stays disabled right after
        // setup.
        Robolectric.buildActivity(ThirdPartyVoiceAssistantActivity::class.java).setup().use { controller ->
            assertFalse(controller.get().findViewById<Button>(R.id.btn_chat_send).isEnabled)
        }
    }
}
