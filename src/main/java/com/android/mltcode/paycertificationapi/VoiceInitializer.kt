package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.biz.voice.v2.VoiceManagerV2

/**
 * Voice 模块
 */
object VoiceInitializer : Initializer {
    private lateinit var mApp: Application

    /** Whether VoiceManagerV2 serves the watch (else VoiceManager); null before the first choice. */
    private var usesV2: Boolean? = null

    override fun initialize(app: Application) {
        mApp = app
        usesV2 = null
        choose()
        EventBusProvider.getDefault().register(this)
    }

    /** A watch was just bound: the manager its assistant needs serves it from now on. */
    @EventTag(tag = LiveEventKeys.DEVICE_BIND_SUCCESS)
    fun onBindSuccess() = choose()

    /** Another paired watch was picked in My watches: the same choice for it. */
    @EventTag(tag = LiveEventKeys.DEVICE_SWITCHED)
    fun onSwitch() = choose()

    private fun choose() {
        // VoiceManagerV2 is used only when the feature is disabled and the firmware is not
        // special. Every other case uses VoiceManager.
        val v2 = DeviceStatus.isDisabledFeature() && !DeviceStatus.isSpecialFirmware()
        if (v2 == usesV2) return
        when (usesV2) {
            true -> VoiceManagerV2.destroy()
            false -> VoiceManager.destroy()
            null -> {}
        }
        usesV2 = v2
        if (v2) {
            VoiceManagerV2.init(mApp)
        } else {
            VoiceManager.init(mApp)
        }
    }
}
