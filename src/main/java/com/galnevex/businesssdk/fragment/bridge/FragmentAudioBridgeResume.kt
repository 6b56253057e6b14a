/*
 * Resumes playback by running resumeAudioInner on the main dispatcher and handing it the callback;
 * this function never reports success itself.
 */
package com.galnevex.businesssdk.fragment.bridge

import kotlinx.coroutines.Dispatchers
import com.galnevex.businesssdk.ErrorMessages
import com.galnevex.businesssdk.StringResolver
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.withContext

/**
 * 恢复播放
 */
suspend fun FragmentAudioBridge.resume(callback: FragmentCallback<Boolean>?) {
    try {
        withContext(Dispatchers.Main) {
            resumeAudioInner(callback)
        }
    }catch (t: Exception){
        Logger.e("FragmentAudioBridge", "", t)
        // Any exception from that block is logged, then reported to the callback as an error.
        callback?.onError(ErrorMessages.fromException(t, StringResolver.resolve("")))
    }
}
