/*
 * Starts BusinessSDK when the feature flag allows it and connects its mini player to a web view
 * player. initialize hands off to initBusinessSdk, which returns early once the SDK reports itself
 * initialized, so later calls neither initialize again nor register a second click listener. A tap
 * on the album cover builds a player URL and launches XmlyAudioWebViewActivity from the current
 * top activity.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.smart.xmlyaudiolibrary.XmlyAudioWebViewActivity
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.config.BusinessSdkConfig
import com.galnevex.businesssdk.network.NetworkConfig
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.view.mini.XMMiniPlayerView

object XmlyInitializer : Initializer {
    const val TAG = "XMLYInitializer"

    override fun initialize(app: Application) {
        if (FeatureFlags.isXmlyEnabled()) {
            initBusinessSdk(app)
        }
    }

    fun initBusinessSdk(application: Application) {
        try {
            // Makes repeated calls no-ops once the SDK reports initialized.
            if (BusinessSDK.isInitialized()) {
                return
            }
            // The result callback only logs success or failure, and nothing here retries a failed
            // init.
            BusinessSDK.init(
                application, BusinessSdkConfig.Builder()
                    .setAppId("com.telnevio.smartv3.co_fit")
                    .setDebugMode(false)
                    .setWebViewUrl(NetworkConfig.h5Url)
                    .build()
            ) { success -> logInitResult(success) }
            BusinessSDK.getInstance().setOnMiniPlayerViewClickListener { viewType, playable, isPlaying ->
                onMiniPlayerClick(application, viewType, playable, isPlaying)
            }
            // This check runs right after init returns, apart from the result delivered to the
            // callback.
            if (BusinessSDK.isInitialized()) {
                Logger2.log("${TAG} BusinessSDK 初始化状态检查：已初始化")
            } else {
                Logger2.log("${TAG} BusinessSDK 初始化状态检查：未初始化}")
            }
        } catch (e: Exception) {
            Logger2.log("${TAG} BusinessSDK 初始化出错: ${e.message}")
        }
    }

    private fun logInitResult(success: Boolean) {
        if (success) {
            Log.d(TAG, "BusinessSDK 初始化成功")
        } else {
            Log.e(TAG, "BusinessSDK 初始化失败")
        }
    }

    private fun onMiniPlayerClick(
        application: Application,
        viewType: Int,
        playable: Playable?,
        isPlaying: Boolean
    ) {
        Logger2.log("${TAG} onMiniPlayerViewClickListener $viewType $playable $isPlaying")
        // Taps on other view types are only logged.
        if (viewType == XMMiniPlayerView.VIEW_TYPE_ALBUM_COVER) {
            val businessSDK = BusinessSDK.getInstance()
            val buildDefaultPlayerUrl = businessSDK.buildDefaultPlayerUrl(playable!!)
            // An empty URL leaves nothing to play, so no activity is opened.
            if (buildDefaultPlayerUrl.isEmpty()) {
                return
            }
            Logger2.log("${TAG} buildDefaultPlayerUrl $buildDefaultPlayerUrl")
            // With no top activity the tap is dropped; otherwise the URL is passed under the extra
            // key extra_url.
            ActivityUtils.getTopActivity()?.let {
                it.startActivity(Intent(application, XmlyAudioWebViewActivity::class.java).apply {
                    putExtra("extra_url", buildDefaultPlayerUrl)
                })
            }
        }
    }
}
