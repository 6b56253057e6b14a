/*
 * Checks ChatWithQWManager against a local cloud server. A question sent with sendText comes back
 * as a stream of answer parts on answerFlow, and state ends in Success. The finished answer is
 * written once as a speech file in the audio directory. The collector runs on an Unconfined scope
 * that tearDown cancels. A second test points the service at an unreachable address and waits for
 * a Failed state.
 */
package com.telnevio.smartv3.util

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.DirType
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SendState
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.model.AiChatAnswerData
import com.telnevio.smartv3.server.LocalCloudServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The voice assistant's chat: a question goes to the AI service, its streamed answer is shown and spoken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatWithQWManagerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalCloudServer
    /**
     * Unconfined runs the collector on the emitting thread, so each part is added as soon as it is
     * emitted.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app)
        SdkBootstrap.initialize(app)
        server = LocalCloudServer(0).apply { start() }
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun questionIsAnsweredAndTheAnswerSpoken() {
        val speech = SdkBootstrap.dir(DirType.AUDIO)
        // Old speech files are cleared so the count of one checked below belongs to this run.
        speech.listFiles()?.forEach { it.delete() }
        val chat = ChatWithQWManager()
        val answers = mutableListOf<AiChatAnswerData>()
        scope.launch { chat.answerFlow.collect { answers.add(it) } }

        chat.sendText("Will it rain today?")

        val answer = "You said: Will it rain today?"
        // ended == 1 marks the final part, whose text is the whole answer.
        waitUntil { answers.lastOrNull()?.ended == 1 }
        assertEquals(answer, answers.last().text)
        assertEquals(SendState.Finished.Success, chat.state.value)
        // the whole answer is spoken once: 60 ms of 16 kHz audio a character from the service
        waitUntil { speech.listFiles { f -> f.name.startsWith("ai_tts_") }?.any { it.length() > 0 } == true }
        val spoken = speech.listFiles { f -> f.name.startsWith("ai_tts_") }!!
        assertEquals(1, spoken.size)
        // 60 ms at 16 kHz 16-bit is 960 samples, 1920 bytes; the 29-character answer gives 44 +
        // 55680 = 55724 bytes.
        assertEquals(44L + 1920L * answer.length, spoken[0].length())
    }

    @Test
    fun unreachableServiceFailsTheQuestion() {
        // Replaces the URL setUp pointed at the running server, so the request cannot connect and
        // the state must reach Failed within the wait.
        SpStore.userSp.put("API_BASE_URL", "http://127.0.0.1:9/kotlinweb")
        val chat = ChatWithQWManager()
        chat.sendText("Hello")
        waitUntil { chat.state.value is SendState.Finished.Failed }
    }
}
