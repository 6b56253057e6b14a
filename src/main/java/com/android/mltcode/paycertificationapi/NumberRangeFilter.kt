/*
 * Input filter that accepts an edit only when the whole resulting text parses as an Int within the
 * bounds, and calls listener when a parsed number falls outside them.
 */
package com.android.mltcode.paycertificationapi

import android.text.InputFilter
import android.text.Spanned

class NumberRangeFilter(
    val min: Int,
    val max: Int,
    val listener: () -> Unit
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            // For example, dest "12" with "3" typed at position 2 gives "123". An empty result
            // fails toInt and is rejected without calling listener.
            val input = dest.substring(0, dstart) + source + dest.substring(dend)
            if (isInRange(min, max, input.toInt())) {
                return null // 允许输入
            } else {
                listener()
            }
        } catch (ex: NumberFormatException) {
            // 忽略异常，拒绝输入
        }
        return "" // 拒绝输入
    }

    fun isInRange(a: Int, b: Int, c: Int): Boolean {
        // Bounds may come in either order, so min 10 and max 1 still accept 5.
        return if (b > a) c in a..b else c in b..a
    }
}
