/*
 * Runs the app's request chains (parsed listener, response handler, callback) against an
 * HttpServer on a loopback port. The server's single handler looks up each request path in replies
 * and answers 404 with an error body when the path is absent; reply() fills that map with the
 * app's code/message/data envelope. Each test posts through post(), which parses the body into a
 * Response of the given data type and passes it down the chain. Result or a lambda records the
 * outcome, and waitUntil idles the main looper until it arrives. Preferences are cleared in setUp
 * and the BLE device info in tearDown, so cached values do not carry across tests.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AccountOrderData
import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import com.telnevio.smartv3.ui.device.FirmwareUpgradeATSActivity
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
import java.lang.reflect.Type
import java.net.InetSocketAddress

/**
 * The app's request chains (parsed listener -> response handler -> callback) against a server on
 * this machine that answers in the app's reply form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudApiCallbacksTest {

    /**
     * Created in setUp on port 0, so the system picks a free port, which url() reads back from
     * server.address.
     */
    private lateinit var server: HttpServer
    /**
     * Built without setup(): it only serves as the context the response handlers get and as the
     * place where started activities are recorded.
     */
    private lateinit var activity: Activity
    /** path -> (HTTP status, reply body) */
    private val replies = HashMap<String, Pair<Int, String>>()

    @Before
    fun setUp() {
        // Port 0 means any free port; a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // The lookup uses only the path, so the method and query string do not matter; an
            // unknown path gets HTTP 404 with a body whose code is also 404.
            val (status, reply) = replies[exchange.requestURI.path] ?: (404 to """{"code":404,"message":"no such path"}""")
            val bytes = reply.toByteArray()
            // The content length is the exact byte count of the reply, so the client reads the
            // whole body and no more.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).get()
        // Both stores are cleared because the assertions read cached firmware, pack versions,
        // orders and keys back from them.
        SpStore.developerSp.clear()
        SpStore.userSp.clear()
    }

    @After
    fun tearDown() {
        server.stop(0)
        BleCache.mDeviceInfo = null
    }

    /**
     * Every app path sits under /kotlinweb, and reply() adds the same prefix to its keys, so
     * url("/x") and reply("/x") meet on "/kotlinweb/x".
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}/kotlinweb$path"

    private fun reply(path: String, data: Any?, code: Int = 200, status: Int = 200, message: String = "success") {
        // The envelope code and the HTTP status are separate. For example, reply("/order/status",
        // d) maps "/kotlinweb/order/status" to HTTP 200 with
        // {"code":200,"message":"success","data":d}, while code = 4004 keeps HTTP 200 but fails
        // inside the envelope.
        replies["/kotlinweb$path"] = status to Gson().toJson(mapOf("code" to code, "message" to message, "data" to data))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> post(path: String, data: Type, listener: ParsedRequestListener<Response<T>>) {
        AndroidNetworking.post(url(path)).build()
            .getAsParsed(TypeToken.getParameterized(Response::class.java, data) as TypeToken<Response<T>>, listener)
    }

    /**
     * Both paths set done, which is what waitUntil polls; one call fills either data or error.
     */
    private class Result<T> : ResultCallback<T> {
        var data: T? = null
        var error: String? = null
        var done = false
        override fun handleResponse(response: T) { data = response; done = true }
        override fun handleError(error: String) { this.error = error; done = true }
    }

    /**
     * Polls for up to 10 seconds, idling the main looper on each turn so callbacks posted to it
     * can run, then fails with "timed out" if the condition still does not hold.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun checkFirmware(result: Result<FirmwareVersion>) = post<FirmwareVersion>(
        "/firmware/check", FirmwareVersion::class.java,
        CheckFirmwareVersionRequestListener(CheckFirmwareVersionResponseHandler(activity, CheckFirmwareVersionCallback(result), null))
    )

    /**
     * Reads back what the firmware chain cached; the failure test expects null here once that
     * cache entry has been cleared.
     */
    private fun cachedFirmware(): FirmwareVersion? =
        Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)

    @Test
    fun firmwareCheckCachesTheOfferedVersion() {
        reply("/firmware/check", FirmwareVersion("w1.bin", 3, "http://files/w1.bin", "1.2.0", "fixes"))
        val result = Result<FirmwareVersion>()

        checkFirmware(result)
        waitUntil { result.done }

        assertEquals("1.2.0", result.data?.version)
        assertEquals("http://files/w1.bin", cachedFirmware()?.fileUrl)
    }

    @Test
    fun failedFirmwareCheckClearsTheCachedVersionAndPassesTheServersCode() {
        SpStore.developerSp.put(FirmwareVersion::class.java.name, Gson().toJson(FirmwareVersion(version = "1.0.0")))
        // HTTP 500 with a body that has no data field; the callback then receives the envelope's
        // code as text ("5001"), not its message.
        replies["/kotlinweb/firmware/check"] = 500 to """{"code":5001,"message":"busy"}"""
        val httpError = Result<FirmwareVersion>()

        checkFirmware(httpError)
        waitUntil { httpError.done }

        assertEquals("5001", httpError.error)
        assertNull(cachedFirmware())

        // a reply whose code is not 200 fails with its message, and clears a version cached since
        SpStore.developerSp.put(FirmwareVersion::class.java.name, Gson().toJson(FirmwareVersion(version = "1.0.0")))
        // Here HTTP succeeds but the envelope code is 4004, so the callback gets the message text
        // instead of the code.
        reply("/firmware/check", null, code = 4004, message = "no firmware for this watch")
        val refused = Result<FirmwareVersion>()

        checkFirmware(refused)
        waitUntil { refused.done }

        assertEquals("no firmware for this watch", refused.error)
        assertNull(cachedFirmware())
    }

    private fun checkGps(result: Result<ExtraPackageData>) = post<Array<ExtraPackageData>>(
        "/gps/check", Array<ExtraPackageData>::class.java,
        CheckGpsFirmwareVersionRequestListener(CheckGpsFirmwareVersionResponseHandler(activity, CheckGpsFirmwareVersionCallback(result), null))
    )

    @Test
    fun gpsFirmwareCheckOffersOnlyAnotherVersionThanTheWatchHas() {
        // The watch reports GPS version 2.0 and the server offers 2.1. Because they differ, the
        // offer is passed on and cached inside ExtraPackVersions.
        BleCache.putString(BleKey.GPS_FIRMWARE_VERSION, "2.0")
        reply("/gps/check", listOf(ExtraPackageData(version = "2.1", fileName = "gps.bin", fileSize = 9, fileUrl = "http://files/gps.bin")))
        val newer = Result<ExtraPackageData>()

        checkGps(newer)
        waitUntil { newer.done }

        assertEquals("2.1", newer.data?.version)
        val cached = Gson().fromJson(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
        assertEquals("http://files/gps.bin", cached.gpsFirmwareVersion?.fileUrl)
        assertEquals(9L, cached.gpsFirmwareVersion?.fileSize)

        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        // The watch now reports the same 2.1 that is offered, so nothing is offered and nothing is
        // cached.
        BleCache.putString(BleKey.GPS_FIRMWARE_VERSION, "2.1")
        val same = Result<ExtraPackageData>()

        checkGps(same)
        waitUntil { same.done }

        // The error is the four-letter text "null", and the cache key stays unset, which getString
        // returns as an empty string.
        assertEquals("null", same.error)
        assertEquals("", SpStore.developerSp.getString(ExtraPackVersions::class.java.name))
    }

    @Test
    fun extraPackOfferOpensTheUpgradeScreenOfTheWatchsPlatform() {
        // The device platform "ATS" is what the extra-pack chain uses to choose
        // FirmwareUpgradeATSActivity.
        BleCache.mDeviceInfo = BleDeviceInfo(mPlatform = "ATS")
        reply("/extra/check", ExtraPackVersions(uiPackVersion = FirmwareVersion(version = "2.0", fileUrl = "http://files/ui.bin")))

        post<ExtraPackVersions>("/extra/check", ExtraPackVersions::class.java,
            CheckExtraPackVersionErrorListener(CheckExtraPackVersionResponseHandler(activity, CheckExtraPackVersionCallback(activity), null)))
        // This chain's callback starts a screen and has no Result to poll, so the wait is on the
        // cache being written instead.
        waitUntil { SpStore.developerSp.getString(ExtraPackVersions::class.java.name).isNotEmpty() }

        assertEquals(FirmwareUpgradeATSActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        val cached = Gson().fromJson(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
        assertEquals("http://files/ui.bin", cached.uiPackVersion?.fileUrl)
    }

    @Test
    fun accountOrdersCacheOnlyTheirFirstPagePerKey() {
        reply("/order/list", AccountOrderData(listOf(OrderContentData(orderNum = "N1", payStatus = "Payed", amount = 9.9))))
        val pages = ArrayList<AccountOrderData>()
        // The cache key joins a prefix, the type passed to AccountOrderCallback ("WatchFace") and
        // the class name.
        val key = "USER_ORDER_LIST_WatchFace_" + AccountOrderData::class.java.name

        for (page in 1..2) {
            post<AccountOrderData>("/order/list", AccountOrderData::class.java,
                AccountOrderParsedListener(AccountOrderResponseHandler(activity, AccountOrderCallback(page, "WatchFace") { pages.add(it) }, null)))
            waitUntil { pages.size == page }
            // After page 1 the cache entry is checked and then removed, so the empty value after
            // page 2 shows that page 2 did not write it.
            if (page == 1) {
                assertEquals("N1", Gson().fromJson(SpStore.userSp.getString(key), AccountOrderData::class.java).content[0].orderNum)
                SpStore.userSp.remove(key)
            }
        }

        assertEquals(9.9, pages[1].content[0].amount, 0.0)
        assertEquals("", SpStore.userSp.getString(key))
    }

    @Test
    fun orderStatusIsPaidOnlyWhenTheServerSaysPayed() {
        val paid = ArrayList<Boolean>()
        for (status in listOf("Payed", "NoPay")) {
            reply("/order/status", OrderContentData(orderNum = "N1", payStatus = status))
            post<OrderContentData>("/order/status", OrderContentData::class.java,
                OrderStatusRequestListener(OrderStatusResponseHandler(activity, OrderStatusCallback { paid.add(it) }, null)))
            // The expected count is the status's position plus one: 1 after "Payed", 2 after
            // "NoPay".
            waitUntil { paid.size == listOf("Payed", "NoPay").indexOf(status) + 1 }
        }
        // With no reply the server answers 404, and the callback still reports false, giving true,
        // false, false.
        replies.remove("/kotlinweb/order/status")
        post<OrderContentData>("/order/status", OrderContentData::class.java,
            OrderStatusRequestListener(OrderStatusResponseHandler(activity, OrderStatusCallback { paid.add(it) }, null)))
        waitUntil { paid.size == 3 }

        assertEquals(listOf(true, false, false), paid)
    }

    @Test
    fun keyVaultStoresTheKeyPairUnderItsName() {
        reply("/keyVault/get", ExternalKeyManager("first-secret", "second-secret"))
        val results = ArrayList<Boolean>()

        post<ExternalKeyManager>("/keyVault/get", ExternalKeyManager::class.java,
            KeyVaultRequestListener(KeyVaultPostResponseHandler(activity, KeyVaultResultHandler(ExternalKeyManager.AI_KEY) { results.add(it) }, null)))
        waitUntil { results.isNotEmpty() }

        // The pair is stored as JSON under the requested name joined with "_" and the class name,
        // with a timestamp set when it is saved.
        val stored = Gson().fromJson(
            SpStore.developerSp.getString(ExternalKeyManager.AI_KEY + "_" + ExternalKeyManager::class.java.name),
            ExternalKeyManager::class.java
        )
        assertEquals(listOf(true), results)
        assertEquals("first-secret", stored.first)
        assertTrue(stored.timestamp > 0)

        // The server now answers 404, and the handler for name "other" reports false.
        replies.remove("/kotlinweb/keyVault/get")
        post<ExternalKeyManager>("/keyVault/get", ExternalKeyManager::class.java,
            KeyVaultRequestListener(KeyVaultPostResponseHandler(activity, KeyVaultResultHandler("other") { results.add(it) }, null)))
        waitUntil { results.size == 2 }
        assertFalse(results[1])
    }

    @Test
    fun courseDownloadReportsEachNewPercentThenDone() {
        // A 64 KiB body, large enough to produce many progress reports.
        replies["/kotlinweb/course.zip"] = 200 to "x".repeat(64 * 1024)
        val reports = ArrayList<Int>()
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "course")
        val consumer = object : kotlin.jvm.functions.Function1<Int, Unit> {
            override fun invoke(p: Int) { reports.add(p) }
        }

        // Each download gets its own IntRef while sharing the consumer, so the reports of both
        // downloads end up in one list in order.
        NetWorkUtils.download(url("/course.zip"), dir.absolutePath, "c.zip", DownloadCourseCallback(kotlin.jvm.internal.Ref.IntRef(), consumer))
        // 101 is the value this callback reports once a download has finished, and -1 is what it
        // reports when a download fails.
        waitUntil { reports.lastOrNull() == 101 }
        NetWorkUtils.download(url("/missing.zip"), dir.absolutePath, "m.zip", DownloadCourseCallback(kotlin.jvm.internal.Ref.IntRef(), consumer))
        waitUntil { reports.last() == -1 }

        // No value is reported twice across both downloads, so each percentage appears only once.
        assertEquals(reports.distinct().size, reports.size)
        // The list ends 100, 101, -1: full progress and done for the first file, then the failure
        // of the second.
        assertEquals(100, reports[reports.size - 3])
        assertEquals(64 * 1024L, File(dir, "c.zip").length())
    }
}
