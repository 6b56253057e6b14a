package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.biz.voice.v2.VoiceManagerV2

/**
 * Voice 模块
 */
object VoiceInitializer : Initializer {
    override fun initialize(app: Application) {
        // VoiceManagerV2 is used only when the feature is disabled and the firmware is not
        // special. Every other case uses VoiceManager.
        if (DeviceStatus.isDisabledFeature() && !DeviceStatus.isSpecialFirmware()) {
            VoiceManagerV2.init(app)
        } else {
            VoiceManager.init(app)
        }
    }
}
