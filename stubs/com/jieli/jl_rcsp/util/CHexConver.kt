package com.jieli.jl_rcsp.util

/** Replacement for the hex helper of JieLi's RCSP library (not served by any registry): bytesToStr only. */
object CHexConver {
    /** The bytes as upper-case hex pairs separated by spaces, e.g. "0A FF". */
    @JvmStatic
    fun bytesToStr(bytes: ByteArray?): String = bytes?.joinToString(" ") { "%02X".format(it) }.orEmpty()
}
