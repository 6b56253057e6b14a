/*
 * Exercises the module's trace pipeline under Robolectric. Events recorded through TraceManager or
 * a TraceDispatcher wait in SDKDatabase's pending-event table and are posted to the local server,
 * whose traceUploads list grows with each upload it receives. The upload tests first wait until
 * the table is empty, so the events from the module's own startup are out of the way. Upload
 * counts are compared with the size at that point, because that list keeps growing across tests in
 * the same JVM. The last test checks ActivityLifecycleHandler's foreground flag across an activity
 * recreation.
 */
package com.galnevex.businesssdk.trace

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galnevex.businesssdk.SdkTestEnv
import com.galnevex.businesssdk.db.SDKDatabase
import com.galnevex.businesssdk.trace.config.TraceConfiguration
import com.galnevex.businesssdk.trace.lifecycle.ActivityLifecycleHandler
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.trace.uploader.TraceUploader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [SdkTestEnv.SANDBOX])
class TraceManagerTest {
    /**
     * A getter, not a stored field: the database is looked up inside each test, after
     * SdkTestEnv.sdk() has run, rather than when the class is constructed.
     */
    private val dao get() = SDKDatabase.getInstance().traceDao()

    @Test
    fun eventIsRecordedAndUploaded() {
        SdkTestEnv.sdk()
        val server = SdkTestEnv.server
        // the start of the app is traced and sent first
        SdkTestEnv.waitUntil("nothing pending") { dao.count == 0 }
        val before = server.traceUploads.size

        // a click waits in the database for the next upload; a page exit is sent at once, with it
        TraceManager.trackClickEvent(metaId = 3000, elementName = "play")
        TraceManager.trackPageExit(metaId = 3001, pageName = "player", duration = 12L)

        // At least two more uploads, and an empty table, show that the click left the database
        // along with the page exit; other uploads may arrive too, hence >=.
        SdkTestEnv.waitUntil("both events sent") { server.traceUploads.size >= before + 2 && dao.count == 0 }
        assertTrue(server.traceUploads.size >= before + 2)
    }

    @Test
    fun eventIsKeptWhileTheCollectorRefusesIt() {
        SdkTestEnv.sdk()
        val server = SdkTestEnv.server
        SdkTestEnv.waitUntil("nothing pending") { dao.count == 0 }
        // With a retry count of 0, the first refused attempt is the one the test waits for.
        val config = TraceConfiguration.Builder()
            .uploadUrl(server.baseUrl + "trace/upload")
            .uploadRetryCount(0)
            .build()
        val uploader = TraceUploader(config)
        val dispatcher = TraceDispatcher(uploader)
        // The server refuses before dispatch, so the event's first upload fails and it stays
        // pending with its retryCount raised.
        server.setTraceAccepting(false)
        try {
            dispatcher.dispatch(TraceEvent.PageExit(metaId = 3002, sessionId = "s1", pageName = "album"))

            SdkTestEnv.waitUntil("the failed attempt") {
                dao.getPendingEvents(10).any { it.eventType == "pageExit" && it.retryCount > 0 }
            }
            // Other pending events may exist, so this test's event is picked out by its page name.
            val kept = dao.getPendingEvents(10).single { it.eventJson.contains("\"pageName\":\"album\"") }
            assertEquals("pageExit", kept.eventType)
            assertTrue(kept.retryCount > 0)
            // Deleted so it does not hold up the empty-table waits of later tests.
            dao.deleteEvents(listOf(kept.id))
        } finally {
            // Acceptance is restored and the extra dispatcher and uploader released even when an
            // assertion fails, since the server outlives this test.
            server.setTraceAccepting(true)
            dispatcher.release()
            uploader.release()
        }
    }

    @Test
    fun rotationKeepsTheAppInTheForeground() {
        SdkTestEnv.sdk()
        val app = RuntimeEnvironment.getApplication()
        // Application calls its lifecycle callbacks in registration order, so by the time the
        // second callback sees the stop, the handler has already handled it.
        val handler = ActivityLifecycleHandler()
        val foregroundAtStop = mutableListOf<Boolean>()
        app.registerActivityLifecycleCallbacks(handler)
        // registered after the handler: notes its state once it has seen the stop
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStopped(activity: Activity) { foregroundAtStop.add(handler.isAppInForeground) }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // the only activity is recreated, as on a rotation: it stops and a new instance takes its place
        Robolectric.buildActivity(Activity::class.java).setup().recreate()

        // recreate() stops the resumed activity once and starts a new instance; the flag must stay
        // true both at that stop and afterwards.
        assertEquals(listOf(true), foregroundAtStop)
        assertTrue(handler.isAppInForeground)
    }
}
