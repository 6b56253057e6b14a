/*
 * Two strings and a timestamp on JsonFieldContainer, plus two constant key names.
 */
package com.telnevio.smartv3.model

data class ExternalKeyManager(
    var first: String = "",
    var second: String = "",
    var timestamp: Long = 0
): JsonFieldContainer() {
    companion object{
        const val SPEECH_KEY = "sma-speech-key"
        const val AI_KEY = "sma-ai-pro-key"
    }
}
