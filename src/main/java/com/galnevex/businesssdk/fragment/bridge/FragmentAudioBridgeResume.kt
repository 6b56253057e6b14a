package com.galnevex.businesssdk.fragment.bridge

import com.android.mltcode.paycertificationapi.XOOIo0Ox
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
        withContext(XOOIo0Ox.X0o0xo()) {
            resumeAudioInner(callback)
        }
    }catch (t: Exception){
        Logger.e("FragmentAudioBridge", "", t)
        callback?.onError(ErrorMessages.fromException(t, StringResolver.resolve("")))
    }
}
