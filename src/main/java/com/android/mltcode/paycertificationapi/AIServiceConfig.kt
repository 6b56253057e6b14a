package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.util.readConfig

/**
 * Which speech and translation service the assistant uses: Microsoft's once the app's server has
 * handed out a Microsoft speech key, iFlytek's SparkChain otherwise.
 */
object AIServiceConfig {
    fun isMicrosoft(): Boolean = readConfig(ExternalKeyManager.SPEECH_KEY).isNotEmpty()

    fun isAISpark(): Boolean = !isMicrosoft()
}
