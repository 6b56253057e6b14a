package com.android.mltcode.paycertificationapi

import java.nio.charset.Charset

/**
 * Charsets of length-prefixed text fields: CHARSET_MAIN writes the text and CHARSET_BYTES counts
 * its length, so the two must stay the same charset.
 */
object TextEncodings {
    @JvmField
    val CHARSET_MAIN: Charset = TextCharsets.DEFAULT

    @JvmField
    val CHARSET_BYTES: Charset = CHARSET_MAIN
}
