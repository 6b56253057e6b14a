/*
 * Starts XmlyAudioWebViewActivity through Robolectric, with or without the EXTRA_URL extra, and
 * checks what it shows. The first child of webViewContainer is taken as its WebView, whose loaded
 * URL and NativeBridge are read through its shadow. With a current track, the mini player's cover
 * opens another instance of the same activity on that track's player page. Without a URL the
 * configured page loads, and back finishes the activity.
 */
package com.smart.xmlyaudiolibrary

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.SdkTestEnv
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.view.mini.XMMiniPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [SdkTestEnv.SANDBOX])
class XmlyAudioWebViewActivityTest {

    private fun open(url: String?): XmlyAudioWebViewActivity {
        SdkTestEnv.sdk()
        val intent = Intent(RuntimeEnvironment.getApplication(), XmlyAudioWebViewActivity::class.java)
        // With a null url the extra is left out entirely rather than put as null.
        url?.let { intent.putExtra(XmlyAudioWebViewActivity.EXTRA_URL, it) }
        return Robolectric.buildActivity(XmlyAudioWebViewActivity::class.java, intent).setup().get()
    }

    /**
     * The cast holds only while the WebView is the container's first child.
     */
    private fun webViewOf(activity: XmlyAudioWebViewActivity): WebView =
        activity.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as WebView

    @Test
    fun showsThePageWithTheBridgeAndAMiniPlayerThatOpensThePlayerPage() {
        val url = SdkTestEnv.server.baseUrl + "h5/index.html?page=home"
        val activity = open(url)

        val webView = webViewOf(activity)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertNotNull(shadowOf(webView).getJavascriptInterface("NativeBridge"))
        val miniPlayer = XMMiniPlayerView.getInstance(activity)
        assertTrue(miniPlayer.isShowing())

        // a track of album 1001 is current: the mini player's cover opens its player page
        val playable = Playable().apply { id = "1001002"; albumId = "1001" }
        // A one-item playlist makes this playable current, so the cover click targets album 1001's
        // track 1001002.
        BusinessSDK.getInstance().playerManager.setPlaylist(listOf(playable), null)
        miniPlayer.getChildAt(0).performClick()

        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(XmlyAudioWebViewActivity::class.java.name, started.component?.className)
        // The started intent must carry the same URL that buildDefaultPlayerUrl derives from the
        // playable.
        assertEquals(BusinessSDK.getInstance().buildDefaultPlayerUrl(playable), started.getStringExtra(XmlyAudioWebViewActivity.EXTRA_URL))
    }

    @Test
    fun withoutAPageShowsTheConfiguredOneAndBackCloses() {
        val activity = open(null)

        assertEquals(BusinessSDK.getInstance().configManager.getWebViewUrl(), shadowOf(webViewOf(activity)).lastLoadedUrl)
        // Back on the activity's first page must finish it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
