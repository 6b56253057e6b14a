/*
 * Calls the JavaScript interface "NativeBridge", which the module's WebView manager installs,
 * through reflection, the way page script would call invoke(module, method, params). Refusals come
 * back at once as the JSON string invoke returns. Asynchronous answers are delivered by running
 * script in the WebView; Robolectric's shadow records that script as lastEvaluatedJavascript, so
 * tests poll it for their callbackId.
 */
package com.galnevex.businesssdk.webview.bridge

import android.app.Activity
import android.webkit.WebView
import org.robolectric.Robolectric
import com.galnevex.businesssdk.SdkTestEnv
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [SdkTestEnv.SANDBOX])
class NativeJSBridgeTest {

    /** The page's NativeBridge, as the WebView manager sets it up, and the WebView it runs in, shown in an activity. */
    private fun page(): Pair<Any, WebView> {
        val sdk = SdkTestEnv.sdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = sdk.webViewManager.createWebView(activity).getWebView()!!
        activity.setContentView(webView)
        return shadowOf(webView).getJavascriptInterface("NativeBridge") to webView
    }

    /**
     * The bridge method is found by name and three String parameters, so a change to its signature
     * fails here at run time, not at compile time.
     */
    private fun invoke(bridge: Any, module: String, method: String, params: String): JSONObject =
        JSONObject(bridge.javaClass.getMethod("invoke", String::class.java, String::class.java, String::class.java)
            .invoke(bridge, module, method, params) as String)

    @Test
    fun callFromPageReachesModuleAndIsAnswered() {
        val (bridge, webView) = page()

        val reply = invoke(bridge, "AudioBridge", "isPlaying", """{"callbackId":"cb1"}""")

        // An async reply only acknowledges the call; the result follows as a _handleCallback
        // script carrying the same callbackId.
        assertTrue(reply.getBoolean("async"))
        SdkTestEnv.waitUntil("the answer to the page") {
            shadowOf(webView).lastEvaluatedJavascript?.contains("'cb1'") == true
        }
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("_handleCallback('cb1', 'success', {\"isPlaying\":false})"))
    }

    @Test
    fun paidAlbumIsNotPlayableUntilBought() {
        SdkTestEnv.server.addAlbum(5005, "Paid", true, 2, 3)
        val (bridge, webView) = page()
        // Only the last evaluated script is kept, so each call's answer must be awaited before the
        // next call, p1 before p2.
        val answer = { id: String ->
            SdkTestEnv.waitUntil("answer $id") { shadowOf(webView).lastEvaluatedJavascript?.contains("'$id'") == true }
            shadowOf(webView).lastEvaluatedJavascript
        }

        invoke(bridge, "PaymentBridge", "checkAlbumPermission", """{"callbackId":"p1","albumId":"5005"}""")
        assertTrue(answer("p1").contains("\"hasPermission\":false"))

        SdkTestEnv.server.markBought(5005)
        invoke(bridge, "PaymentBridge", "checkAlbumPermission", """{"callbackId":"p2","albumId":"5005"}""")
        assertTrue(answer("p2").contains("\"hasPermission\":true"))
    }

    @Test
    fun callsTheBridgeCannotServeAreRefused() {
        val (bridge, webView) = page()

        // These three refusals come straight back from invoke, with no callback: unknown module,
        // unknown method, params that are not JSON.
        assertEquals(1001, invoke(bridge, "NoSuchBridge", "isPlaying", "{}").getInt("code"))
        assertEquals(1002, invoke(bridge, "AudioBridge", "noSuchMethod", "{}").getInt("code"))
        assertEquals(1003, invoke(bridge, "AudioBridge", "isPlaying", "not json").getInt("code"))

        // a module that fails the call answers the page with its error
        invoke(bridge, "AudioBridge", "playContent", """{"callbackId":"cb2","albumId":""}""")
        SdkTestEnv.waitUntil("the error answer") {
            shadowOf(webView).lastEvaluatedJavascript?.contains("'cb2', 'error'") == true
        }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"code\":2013"))
    }
}
