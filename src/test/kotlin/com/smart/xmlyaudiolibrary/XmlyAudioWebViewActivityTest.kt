package com.smart.xmlyaudiolibrary

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.SdkTestEnv
import com.galnevex.businesssdk.view.mini.XMMiniPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XmlyAudioWebViewActivityTest {

    private fun open(url: String?): XmlyAudioWebViewActivity {
        SdkTestEnv.sdk()
        val intent = Intent(RuntimeEnvironment.getApplication(), XmlyAudioWebViewActivity::class.java)
        url?.let { intent.putExtra(XmlyAudioWebViewActivity.EXTRA_URL, it) }
        return Robolectric.buildActivity(XmlyAudioWebViewActivity::class.java, intent).setup().get()
    }

    private fun webViewOf(activity: XmlyAudioWebViewActivity): WebView =
        activity.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as WebView

    @Test
    fun showsTheRequestedPageWithTheBridgeAndTheMiniPlayer() {
        val url = SdkTestEnv.server.baseUrl + "h5/index.html?page=player&albumId=1001"
        var clicked: Int? = null
        BusinessSDK.getInstance().setOnMiniPlayerViewClickListener { viewType, _, _ -> clicked = viewType }

        val activity = open(url)

        val webView = webViewOf(activity)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertNotNull(shadowOf(webView).getJavascriptInterface("NativeBridge"))
        val miniPlayer = XMMiniPlayerView.getInstance(activity)
        assertTrue(miniPlayer.isShowing())
        miniPlayer.getChildAt(0).performClick()
        assertEquals(XMMiniPlayerView.VIEW_TYPE_ALBUM_COVER, clicked)
    }

    @Test
    fun withoutAPageShowsTheConfiguredOneAndBackCloses() {
        val activity = open(null)

        assertEquals(BusinessSDK.getInstance().configManager.getWebViewUrl(), shadowOf(webViewOf(activity)).lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
