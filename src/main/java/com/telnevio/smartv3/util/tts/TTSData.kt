/*
 * Carries the text, an optional model and the synthesis type.
 */
package com.telnevio.smartv3.util.tts

data class TTSData(val text:String
                   , val model:String =""
                   , val type: TTSType = TTSType.Server) {

    enum class TTSType{
        Server
    }
}
