/*
 * Tests NetWorkUtils against a real HTTP server that each test starts on a free loopback port.
 * setUp gives each path a fixed status and body, records every request, and stores the server's
 * /kotlinweb address as API_BASE_URL; tearDown clears the base-URL override property and stops the
 * server. Each test passes a callback to NetWorkUtils and then polls with waitUntil. Replies
 * arrive off the test thread, so waitUntil drains the Robolectric main looper on every round so
 * that posted work can run.
 */
package com.telnevio.smartv3.network

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.sun.net.httpserver.HttpServer
import com.telnevio.androidnetworklib.BaseUrlOverride
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetWorkUtilsTest {

    private lateinit var server: HttpServer
    /**
     * Filled by the server's handler as "METHOD path body", one entry per request in arrival
     * order. JUnit builds a fresh instance for each test, so the list starts empty every time.
     */
    private val requests = ArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port. The real port is read back from
        // server.address.port when the base URL and the override are built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path} $body")
            // Routing: tuya answers HTTP 200 with code 200 and data key-1. imei answers HTTP 200
            // but with code 4001. getDeviceState answers HTTP 500 with code 5001. Any other path,
            // such as /kotlinweb/fw.bin in the download test, gets the raw text firmware-bytes.
            val (status, reply) = when (exchange.requestURI.path) {
                "/kotlinweb/tuya/checkAvailable" -> 200 to """{"code":200,"message":"success","data":"key-1"}"""
                "/kotlinweb/imei/checkAvailable" -> 200 to """{"code":4001,"message":"no imei left","data":null}"""
                "/kotlinweb/pay/getDeviceState" -> 500 to """{"code":5001,"message":"busy"}"""
                else -> 200 to "firmware-bytes"
            }
            val bytes = reply.toByteArray()
            // The declared length is the byte count, not the character count, so it matches what
            // is written next.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        // Because the stored URL ends in /kotlinweb, a call to /tuya/checkAvailable arrives at
        // /kotlinweb/tuya/checkAvailable, which the handler routes.
        SpStore.userSp.put("API_BASE_URL", "http://127.0.0.1:${server.address.port}/kotlinweb")
    }

    @After
    fun tearDown() {
        // Only the base-URL test sets this property; clearing it keeps it from reaching later
        // tests in the same JVM.
        System.clearProperty(BaseUrlOverride.PROPERTY)
        server.stop(0)
    }

    /**
     * Holds either data or error and sets done either way. done is the flag the tests poll through
     * waitUntil.
     */
    private class Result<T> : ResultCallback<T> {
        var data: T? = null
        var error: String? = null
        var done = false
        override fun handleResponse(response: T) { data = response; done = true }
        override fun handleError(error: String) { this.error = error; done = true }
    }

    /**
     * Polls for up to 10 seconds: it checks the condition, idles the main looper, and sleeps 10 ms
     * each round. It then asserts the condition once more, so a timeout fails with "timed out"
     * rather than returning quietly.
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
    fun postHandsTheDataOfASuccessfulReplyToTheCallback() {
        val result = Result<String>()

        // The map's fields go out in the request body, which is why the recorded line must contain
        // mac=AA.
        NetWorkUtils.post("/tuya/checkAvailable", hashMapOf("bleName" to "W1", "mac" to "AA"), result)
        waitUntil { result.done }

        assertEquals("key-1", result.data)
        assertNull(result.error)
        // single() fails unless exactly one request was made. The recorded line doubles as the
        // failure message.
        assertTrue(requests.single(), requests.single().startsWith("POST /kotlinweb/tuya/checkAvailable "))
        assertTrue(requests.single(), requests.single().contains("mac=AA"))
    }

    @Test
    fun postReportsAServerErrorAndAFailedReplyToTheCallback() {
        val failed = Result<String>()
        val refused = Result<String>()

        // This overload takes the base URL explicitly. The HTTP 500 reply's body code becomes the
        // error, not its message.
        NetWorkUtils.post(Api.BASE_URL, "/pay/getDeviceState", mapOf("mac" to "AA"), failed)
        NetWorkUtils.post("/imei/checkAvailable", mapOf("imei" to "1"), refused)
        waitUntil { failed.done && refused.done }

        // an HTTP error: the code of the reply in its body
        assertEquals("5001", failed.error)
        // a reply whose code is not 200: its message
        assertEquals("no imei left", refused.error)
        assertNull(failed.data)
    }

    @Test
    fun baseUrlSettingPointsAHostTheCodeNamesAtThisMachine() {
        // The stored URL names a remote host. The override property replaces it with the local
        // server's origin, and getting key-1 back proves the request arrived here.
        SpStore.userSp.put("API_BASE_URL", "https://cloud.vendor.example/kotlinweb")
        System.setProperty(BaseUrlOverride.PROPERTY, "http://127.0.0.1:${server.address.port}")
        val result = Result<String>()

        NetWorkUtils.post("/tuya/checkAvailable", emptyMap<String, String>(), result)
        waitUntil { result.done }

        assertEquals("key-1", result.data)
    }

    @Test
    fun downloadWritesTheFileAndReportsProgress() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl")
        val percents = ArrayList<Int>()
        var path: String? = null

        // The path /kotlinweb/fw.bin falls to the handler's else branch, so the written file must
        // hold firmware-bytes.
        NetWorkUtils.download("${Api.BASE_URL}/fw.bin", dir.absolutePath, "fw.bin", object : HttpProgressCallback<String>() {
            override fun handleProgress(progress: Int) { percents.add(progress) }
            override fun handleResponse(response: String) { path = response }
            // An error also sets path, so waitUntil ends on failure too and the path assertion
            // then shows the error text.
            override fun handleError(error: String) { path = "error $error" }
        })
        waitUntil { path != null }

        assertEquals(File(dir, "fw.bin").absolutePath, path)
        assertEquals("firmware-bytes", File(dir, "fw.bin").readText())
        // Only the final progress report is checked, and it must be 100.
        assertEquals(100, percents.last())
    }
}
