/*
 * Sets the player's playback speed on the main dispatcher, notifies bridge listeners with the
 * speed value unchanged, and reports success; exceptions are logged and reported to the callback.
 */
package com.galnevex.businesssdk.fragment.bridge

import kotlinx.coroutines.Dispatchers
import com.galnevex.businesssdk.ErrorMessages
import com.galnevex.businesssdk.StringResolver
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.withContext

/**
 * 设置播放倍速
 */
suspend fun FragmentAudioBridge.setPlaybackSpeed(speed: Float, callback: FragmentCallback<Boolean>?) {
    try {
        withContext(Dispatchers.Main) {
            playerManager.setSpeed(speed)
            bridgeManager.notifyEvent("onPlaybackSpeedChanged", speed)
            // Reached only if both calls above returned without throwing.
            callback?.onSuccess(true)
        }
    }catch (t: Exception){
        Logger.e("FragmentAudioBridge", "", t)
        callback?.onError(ErrorMessages.fromException(t, StringResolver.resolve("")))
    }
}
