package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleAppVersion(
    var mVersion: String = ""
) : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 4
    }

    override fun decode() {
        super.decode()
        // each byte is one version part; values above 9 are shown as "0"
        mVersion = mBytes?.joinToString(".") {
            // The mask reads the byte as unsigned, so 0xFF becomes 255 and shows "0", not "-1".
            val i = it.toInt() and 0xFF
            when {
                i > 9 -> "0"
                else -> "$i"
            }
        } ?: ""
    }

}
