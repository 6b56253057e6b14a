package com.galnevex.businesssdk.config

object StringBuilderUtil {
    /** Appends the last value and the closing character, as a data class's toString does. */
    @JvmStatic
    fun appendValueAndClose(builder: StringBuilder, value: Any?, close: Char): String =
        builder.append(value).append(close).toString()
}
