/*
 * Seeks the player to a position in seconds on the main dispatcher, announces it through
 * bridgeManager, then reports success; any exception is logged and sent to the callback as an
 * error.
 */
package com.galnevex.businesssdk.fragment.bridge

import kotlinx.coroutines.Dispatchers
import com.galnevex.businesssdk.ErrorMessages
import com.galnevex.businesssdk.StringResolver
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.withContext

/**
 * 跳转到指定进度（单位秒）
 */
suspend fun FragmentAudioBridge.seekTo(position: Long, callback: FragmentCallback<Boolean>?) {
    try {
        withContext(Dispatchers.Main) {
            // The player takes milliseconds: 90 seconds becomes 90000.
            playerManager.seekTo(position.toInt() * 1000)
            // Listeners get the seconds value as passed in.
            bridgeManager.notifyEvent("onPlaybackPositionChanged", position)
            callback?.onSuccess(true)
        }
    }catch (t: Exception){
        Logger.e("FragmentAudioBridge", "", t)
        callback?.onError(ErrorMessages.fromException(t, StringResolver.resolve("")))

    }
}
