package com.android.mltcode.paycertificationapi

import java.nio.charset.Charset

/** The charset of the text fields the watch exchanges. */
object TextCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
