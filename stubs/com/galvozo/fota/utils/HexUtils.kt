package com.galvozo.fota.utils

/** Replacement for the FOTA SDK's hex helper (not served by any registry): bytesToHex only. */
object HexUtils {
    /** The bytes as upper-case hex, e.g. "0AFF"; null gives "". */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String = bytes?.joinToString("") { "%02X".format(it) }.orEmpty()
}
