/*
 * Tests AiKeySetActivity's save button against a JDK HttpServer on a free loopback port. The
 * server answers /v1/models with a 200 model list for one accepted bearer key and with a 401 error
 * body for anything else, and it records every Authorization header in checked. save() builds the
 * screen, types a key and clicks save. The tests then look at whether the screen finishes, at the
 * toast, at OPENAI_KEY in the user preferences and at what was checked. setUp clears OPENAI_KEY
 * and points the base URL override at the server; tearDown clears the override and stops the
 * server without delay.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.widget.EditText
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.sun.net.httpserver.HttpServer
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.smartv3.R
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
import java.net.InetSocketAddress

/** The OpenAI key screen: a key is kept only once the AI service (a local server here) accepts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiKeySetActivityTest {

    private lateinit var server: HttpServer
    /**
     * Appended on the server's handler thread and read on the test thread only after a wait.
     */
    private val checked = ArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 binds a free port, which is read back from server.address.port. A backlog of 0
        // leaves the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/models") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            checked.add(auth)
            val (status, reply) = if (auth == "Bearer sk-good") {
                200 to """{"object":"list","data":[{"id":"gpt-4o-mini"}]}"""
            } else {
                401 to """{"error":{"message":"Incorrect API key provided","type":"invalid_request_error","code":"invalid_api_key"}}"""
            }
            val bytes = reply.toByteArray()
            // The body length in bytes is sent with the headers, before the body is written.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.address.port}")
        SpStore.getUserSp().remove("OPENAI_KEY")
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop(0)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The final assertion makes a timeout fail here with "timed out".
        assertTrue("timed out", condition())
    }

    /** ToastUtils shows its text in a view of its own. */
    private fun toastText(): String? {
        // Returns null when no toast has been shown.
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        // Searches depth-first in child order and returns the first TextView's text, or null when
        // none is found.
        fun find(v: android.view.View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(toast.view)
    }

    private fun save(key: String): AiKeySetActivity {
        val activity = Robolectric.buildActivity(AiKeySetActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText(key)
        activity.findViewById<android.view.View>(R.id.btn_on_save).performClick()
        return activity
    }

    @Test
    fun anAcceptedKeyIsStoredAndTheScreenCloses() {
        // The surrounding spaces must be trimmed: the server sees exactly one check with the bare
        // key, and the bare key is what is stored.
        val activity = save("  sk-good ")

        waitUntil { activity.isFinishing }
        assertEquals(listOf("Bearer sk-good"), checked)
        assertEquals("sk-good", SpStore.getUserSp().getString("OPENAI_KEY"))
    }

    @Test
    fun aRefusedKeyIsNotStoredAndTheServiceMessageIsShown() {
        val activity = save("sk-bad")

        waitUntil { ShadowToast.getLatestToast() != null }
        // The error message from the service's 401 body must be the toast text.
        assertEquals("Incorrect API key provided", toastText())
        assertFalse(activity.isFinishing)
        // The refused key must not be stored, so the preference still reads as empty.
        assertEquals("", SpStore.getUserSp().getString("OPENAI_KEY"))
    }

    @Test
    fun aBlankKeyClearsTheStoredOneWithoutAsking() {
        SpStore.getUserSp().put("OPENAI_KEY", "sk-old")
        // A blank key is handled without any request. The screen finishes right away with no
        // waiting, checked stays empty, and the old key is cleared.
        val activity = save("   ")

        assertTrue(activity.isFinishing)
        assertTrue(checked.isEmpty())
        assertEquals("", SpStore.getUserSp().getString("OPENAI_KEY"))
    }
}
