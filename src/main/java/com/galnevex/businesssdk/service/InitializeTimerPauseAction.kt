/*
 * A no-argument callback that only writes a debug log line when invoked.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.utils.Logger

/**
 * 定时器暂停回调实现
 */
internal object InitializeTimerPauseAction : () -> Unit {
    override fun invoke() {
        Logger.d("AudioServiceImpl", "定时器暂停回调")
    }
}
