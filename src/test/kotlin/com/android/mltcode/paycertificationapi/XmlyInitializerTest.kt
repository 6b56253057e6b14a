/*
 * Runs the business SDK built by SdkTestEnv and checks that its web-view URL starts with
 * NetworkConfig.h5Url. It then sends two mini-player clicks: one on the play button, and one on
 * the album cover for a playable with an empty albumId. Neither click may start an activity.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.SdkTestEnv
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.view.mini.XMMiniPlayerView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [SdkTestEnv.SANDBOX])
class XmlyInitializerTest {
    private fun playable(albumId: String) = Playable().apply {
        id = "1001002"
        this.albumId = albumId
    }

    @Test
    fun startsTheModuleOnThisMachineAndOpensNothingForOtherClicks() {
        val sdk = SdkTestEnv.sdk()
        assertTrue(sdk.configManager.getWebViewUrl().startsWith(NetworkConfig.h5Url))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        sdk.dispatchMiniPlayerClick(XMMiniPlayerView.VIEW_TYPE_PLAY_BUTTON, playable("1001"), true)
        // a track of no album has no player page
        sdk.dispatchMiniPlayerClick(XMMiniPlayerView.VIEW_TYPE_ALBUM_COVER, playable(""), false)

        // nextStartedActivity is null only when no activity was started through the application.
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
