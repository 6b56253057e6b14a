package com.telnevio.smartv3.ui.translate.sparkchain

/**
 * A real-time recognition session: the spoken language and the one its text is translated into
 * (SparkChain codes), and the silence (ms) that ends a sentence.
 */
data class RtasrConfig(
    var language: String = "cn",
    var subLanguage: String = "en",
    var vadEos: Int = 2000,
)
