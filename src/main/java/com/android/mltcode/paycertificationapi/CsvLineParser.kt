/*
 * Splits one CSV line into fields by passing each character and its successor to a new parser,
 * then skipping as many characters as the parser reports consumed.
 */
package com.android.mltcode.paycertificationapi

/**
 * 逐个字符读取一行 CSV, 返回解析出的字段
 */
internal class CsvLineParser(
    internal val delimiter: Char,
    internal val quote: Char,
    internal val escape: Char /* for Escape Quote */
) {
    fun parseLine(line: String, rowNum: Long = 1): List<String?>? {
        val parser = com.github.doyaaaaaken.kotlincsv.parser.oIX0oI(delimiter, quote, escape)
        var prev: Char? = line.firstOrNull()
        var skipCount = 0L
        for (i in 0 until line.length - 1) {
            val cur = line[i]
            val next = line[i + 1]
            // 按解析器返回的数量跳过后续字符
            if (skipCount > 0L) {
                skipCount--
            } else {
                // The returned count includes cur, so one is subtracted; for example, a return of
                // 2 skips the next loop step.
                skipCount = parser.I0Io(cur, next, rowNum) - 1L
            }
            prev = next
        }

        // The last character is fed without a successor only if no skip is pending.
        if (prev != null && skipCount == 0L) {
            parser.I0Io(prev, null, rowNum)
        }

        return parser.II0xO0()
    }
}
