/*
 * Applies a PlaybackMode to the player on the main dispatcher, broadcasts the same mode to bridge
 * listeners, then reports success; any exception is logged and turned into an error for the
 * callback.
 */
package com.galnevex.businesssdk.fragment.bridge

import kotlinx.coroutines.Dispatchers
import com.galnevex.businesssdk.ErrorMessages
import com.galnevex.businesssdk.StringResolver
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.withContext

/**
 * 设置播放模式
 */
suspend fun FragmentAudioBridge.setPlaybackMode(mode: PlaybackMode, callback: FragmentCallback<Boolean>?) {
    try {
        withContext(Dispatchers.Main) {
            playerManager.setPlaybackMode(mode)
            // Sent only if the player call did not throw.
            bridgeManager.notifyEvent("onPlaybackModeChanged", mode)
            callback?.onSuccess(true)
        }
    }catch (t: Exception){
        Logger.e("FragmentAudioBridge", "", t)
        callback?.onError(ErrorMessages.fromException(t, StringResolver.resolve("")))
    }
}
