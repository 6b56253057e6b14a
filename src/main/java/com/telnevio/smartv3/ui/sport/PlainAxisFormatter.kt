/*
 * Formats left-axis values for mode 10 cards, reading the shared type on each call: type 0 as
 * time, otherwise the raw float.
 */
package com.telnevio.smartv3.ui.sport

import com.android.mltcode.paycertificationapi.DateFormats
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.jvm.internal.Ref

class PlainAxisFormatter(var ref: Ref.IntRef) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        return if (ref.element == 0)
            DateFormats.formatTime(value.toInt())
        else value.toString()

    }
}
