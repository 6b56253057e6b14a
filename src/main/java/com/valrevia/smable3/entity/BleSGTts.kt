/*
 * Turns a received byte payload into text and records the charset used, so toString can show both.
 * decode runs isUtf8 on the bytes first, then passes the chosen charset to String(bytes, charset).
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

data class BleSGTts(
    var mCharset: Charset = StandardCharsets.UTF_8,
    var mTts: String = ""
) : BleReadable() {

    override fun decode() {
        super.decode()
        // bytes that are not valid UTF-8 are decoded as GBK
        mTts = mBytes?.let {
            mCharset = if (!it.isUtf8()) {
                Charset.forName("GBK")
            } else
                StandardCharsets.UTF_8
            String(it, charset = mCharset)
        } ?: ""
    }

    // Checks whether the bytes form well-formed UTF-8 sequences
    private fun ByteArray.isUtf8(): Boolean {
        // Each lead byte must be followed by the right number of continuation bytes of the form
        // 10xxxxxx: 0xC2–0xDF needs one, 0xE0–0xEF two and 0xF0–0xF4 three. C3 A9 passes, but a
        // lone trailing C3 or a leading 0x80 fails.
        var i = 0
        while (i < size) {
            val testByte = this[i].toInt() and 0xFF
            if (testByte <= 0x7F) {
                i++
                continue
            }

            if (testByte in 0xC2..0xDF) {
                if (i + 1 >= size || (this[i + 1].toInt() and 0xC0) != 0x80) return false
                i += 2
            } else if (testByte in 0xE0..0xEF) {
                if (i + 2 >= size ||
                    (this[i + 1].toInt() and 0xC0) != 0x80 ||
                    (this[i + 2].toInt() and 0xC0) != 0x80
                ) return false
                i += 3
            } else if (testByte in 0xF0..0xF4) {
                if (i + 3 >= size ||
                    (this[i + 1].toInt() and 0xC0) != 0x80 ||
                    (this[i + 2].toInt() and 0xC0) != 0x80 ||
                    (this[i + 3].toInt() and 0xC0) != 0x80
                ) return false
                i += 4
            } else {
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        return "BleSGTTS(mCharset=$mCharset, mContent='$mTts')"
    }
}
