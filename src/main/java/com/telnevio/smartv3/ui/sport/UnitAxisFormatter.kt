/*
 * Formats left-axis values for cards other than mode 10, reading the shared type on each call:
 * type 0 as time, otherwise pace in the profile's unit, with values truncated to Int.
 */
package com.telnevio.smartv3.ui.sport

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.jvm.internal.Ref

/**
 * 左侧Y轴的数值格式化类
 */
class UnitAxisFormatter(var ref: Ref.IntRef, private var activity: NavigatorActivity) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        return if (ref.element == 0)
            DateFormats.formatTime(value.toInt())
        else FileSizeUtils.formatPace(value.toInt(), activity.userProfile.unit)

    }
}
