/*
 * Starts a LocalCloudServer when the test instance is built, so once per test, and stops it in
 * tearDown. The test opens AIChatActivity titled Health Q&A with mArg1 3 and sends a question. It
 * waits until the send button is enabled again, then reads the question from row 0 and the answer
 * from row 1. The local AI service echoes "You said: " plus the question, and it must have
 * recorded exactly one request containing it.
 */
package com.telnevio.smartv3.ui.ai

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.server.LocalCloudServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIChatActivityTest {

    /**
     * Started in the constructor, so it is already running before the test body stores its
     * baseUrl.
     */
    private val server = LocalCloudServer(0).apply { start() }

    @After
    fun tearDown() = server.stop()

    /** A question sent on the chat is asked of the AI service, whose streamed answer fills the answer row. */
    @Test
    fun aSentQuestionGetsTheServicesAnswer() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        SdkBootstrap.initialize(app)
        SpStore.userSp.put("API_BASE_URL", server.baseUrl)
        val intent = Intent(app, AIChatActivity::class.java).putExtra("mArg0", "Health Q&A").putExtra("mArg1", 3)
        val chat = Robolectric.buildActivity(AIChatActivity::class.java, intent).setup().get()

        chat.findViewById<EditText>(R.id.et_question).setText("Is 120 bpm at rest high?")
        chat.findViewById<TextView>(R.id.btn_send).performClick()

        val rows = chat.findViewById<RecyclerView>(R.id.rv)
        // If the row or view is missing, the null text's toString gives the string "null", so the
        // assertions fail with a readable value.
        fun text(row: Int, id: Int) = rows.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(id)?.text.toString()
        val end = System.currentTimeMillis() + 10_000
        // The loop treats the send button becoming enabled again as the end of the answer, and
        // gives up after 10 seconds.
        while (!chat.findViewById<TextView>(R.id.btn_send).isEnabled && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Is 120 bpm at rest high?", text(0, R.id.tvSendContent))
        assertEquals("Health Q&A", text(1, R.id.tvReceiveNick))
        assertEquals("You said: Is 120 bpm at rest high?", text(1, R.id.tvReceiveContent))
        assertTrue(server.ai().requests().single().contains("Is 120 bpm at rest high?"))
    }
}
