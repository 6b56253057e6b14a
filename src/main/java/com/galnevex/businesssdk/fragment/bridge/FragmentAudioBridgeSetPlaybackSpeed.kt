package com.galnevex.businesssdk.fragment.bridge

import com.galnevex.businesssdk.fragment.FragmentCallback

/**
 * 设置播放倍速
 */
suspend fun FragmentAudioBridge.setPlaybackSpeed(speed: Float, callback: FragmentCallback<Boolean>?) {
    playerManager.setSpeed(speed)
    bridgeManager.notifyEvent("onPlaybackSpeedChanged", speed)
    callback?.onSuccess(true)

}
