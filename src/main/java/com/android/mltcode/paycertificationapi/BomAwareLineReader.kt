/*
 * Splits a byte stream into lines, turning each byte read into one char with toChar and ending a
 * line at '\n', '\r', "\r\n", U+2028, U+2029 or U+0085. The terminator stays in the returned
 * string; a '\r' triggers a one-byte mark and peek so "\r\n" counts as one ending.
 */
package com.android.mltcode.paycertificationapi

class BomAwareLineReader(val input: ByteStream) {
    fun readLine(): String? {
        val builder = StringBuilder()
        while (true) {
            val next = input.read()
            if (next == -1) {
                // At end of stream null is returned only if nothing, or just BOM_CHAR, was read;
                // otherwise the unterminated last line is returned.
                if (isEmptyOrBom(builder)) {
                    return null
                }
                break
            }
            val char = next.toChar()
            builder.append(char)
            when (char) {
                '\n', '\u2028', '\u2029', '\u0085' -> break
                '\r' -> {
                    // A following '\n' belongs to the same line terminator
                    input.mark(1)
                    val peek = input.read()
                    if (peek == -1) {
                        break
                    }
                    if (peek.toChar() == '\n') {
                        builder.append('\n')
                    } else {
                        // reset rewinds to the mark so the peeked char starts the next line.
                        input.reset()
                    }
                    break
                }
            }
        }
        return builder.toString()
    }

    fun isEmptyOrBom(builder: StringBuilder): Boolean =
        builder.isEmpty() || (builder.length == 1 && builder[0] == BOM_CHAR)

    fun close() {
        input.close()
    }

    companion object {
        const val BOM_CHAR = '\uFEFF'
    }
}
