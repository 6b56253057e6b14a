/*
 * Shows year, month and day as three WheelView columns and reports each selection through
 * mListener. The constructor places the wheels in layout slots according to the app's date-format
 * flags and fills them in setupWheels. setDate stores a date and positions the wheels.
 * updateWheels then rebuilds the month and day lists and clamps the day to the month's length.
 * Each wheel's listener updates its field and reruns updateWheels where the day list can change,
 * and only then reports all three fields.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.AppFlags
import com.android.mltcode.paycertificationapi.AppVer
import com.android.mltcode.paycertificationapi.ItemSelectionListener
import com.android.mltcode.paycertificationapi.day
import com.android.mltcode.paycertificationapi.daysInMonth
import com.android.mltcode.paycertificationapi.month
import com.android.mltcode.paycertificationapi.monthIndex
import com.android.mltcode.paycertificationapi.year
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.view.WheelView.WheelView
import java.util.Calendar
import kotlin.math.min

/**
 * 简单的年月日三连选择器，使用自定义 [WheelView]。
 */
class DatePicker @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr) {

    private val monthWheel: WheelView
    private val dayWheel: WheelView
    private val yearWheel: WheelView

    /**
     * Current selection. Month and day are 1-based, so each matches its wheel position plus one.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    /**
     * The default year range runs from minYear up to the calendar's current year, inclusive.
     */
    private var maxYear = Calendar.getInstance().year
    private var minYear = 1920
    private var maxDate: Calendar? = null

    var mListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_three_pickser2, this, true)
        // 根据日期格式决定年、月、日滚轮的位置
        if (!AppFlags.useDefaultDateOrder && ((AppVer.isDateFormatEnabled && AppVer.dateFormat == DateTimeFormat.ddMMyyyy))) {
            yearWheel = findViewById(R.id.wv3)
            monthWheel = findViewById(R.id.wv2)
            dayWheel = findViewById(R.id.wv1)
        } else if (!AppFlags.useDefaultDateOrder && ((AppVer.isDateFormatEnabled && AppVer.dateFormat == DateTimeFormat.yyyyMMdd))) {
            yearWheel = findViewById(R.id.wv1)
            monthWheel = findViewById(R.id.wv2)
            dayWheel = findViewById(R.id.wv3)
        } else {
            yearWheel = findViewById(R.id.wv3)
            monthWheel = findViewById(R.id.wv1)
            dayWheel = findViewById(R.id.wv2)
        }
        setupWheels()
    }

    fun setMaxDate(maxDate: Long) {
    }

    fun setVisibleCount(count: Int) {
        monthWheel.setVisibleCount(count)
        dayWheel.setVisibleCount(count)
        yearWheel.setVisibleCount(count)
    }

    /**
     * Takes the upper bound first. The list has maxYear - minYear + 1 entries starting at minYear,
     * so a maxYear one above minYear yields two years.
     */
    fun setYearRange(maxYear: Int, minYear: Int) {
        this.maxYear = maxYear
        this.minYear = minYear
        yearWheel.setItems(List(maxYear - minYear + 1) { "${this.minYear + it}" })
    }

    /**
     * The fields are read back from the Calendar, not copied from the arguments. Positions are
     * offsets, so year minYear and month 1 both map to index 0.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance().apply {
            this.year = year
            this.month = month
            this.day = day
        }
        this.year = calendar.year
        this.month = calendar.month
        this.day = calendar.day
        yearWheel.setInitPosition(this.year - minYear)
        monthWheel.setInitPosition(this.month - 1)
        updateWheels()
    }

    /**
     * Clamps the day before building the list. If daysInMonth yields 30, a stored day of 31
     * becomes 30 at position 29.
     */
    private fun updateWheels() {
        val c = Calendar.getInstance()
        c.year = year
        c.month = month
        c.day = 1
        val maxDayOfMonth = c.daysInMonth
        if (day > maxDayOfMonth) {
            day = maxDayOfMonth
        }
        dayWheel.setInitPosition(day - 1)
        dayWheel.setItems(List(maxDayOfMonth) { "${it + 1}" })
        monthWheel.setInitPosition(month - 1)
        monthWheel.setItems(List(12) { "${it + 1}" })

        maxDate?.let {
            if (it.year == year) {
                month = min(month, it.monthIndex + 1)
                monthWheel.setInitPosition(month - 1)
                monthWheel.setItems(List(it.monthIndex + 1) { index -> "${index + 1}" })
                if (month == it.monthIndex + 1) {
                    day = min(day, it.day)
                    dayWheel.setInitPosition(day - 1)
                    dayWheel.setItems(List(it.day) { index -> "${index + 1}" })
                }
            }
        }
    }

    /**
     * The day wheel gets no items here. They first appear when updateWheels runs from setDate or
     * from a year or month selection.
     */
    private fun setupWheels() {
        yearWheel.disableLoop()
        yearWheel.setItems(List(maxYear - minYear + 1) { "${minYear + it}" })
        yearWheel.setListener(object : DateWheelListener() {
            override fun onItemSelected(index: Int) {
                // Index 0 is minYear. updateWheels runs before super, so the reported day is
                // already clamped to the new month.
                year = minYear + index
                updateWheels()
                super.onItemSelected(index)
            }
        })
        monthWheel.setItems(List(12) { "${it + 1}" })
        monthWheel.setListener(object : DateWheelListener() {
            override fun onItemSelected(index: Int) {
                month = index + 1
                updateWheels()
                super.onItemSelected(index)
            }
        })
        dayWheel.setListener(object : DateWheelListener() {
            override fun onItemSelected(index: Int) {
                day = index + 1
                super.onItemSelected(index)
            }
        })
    }

    /**
     * Subclasses must call super after updating their field, because this is the only place where
     * mListener receives year, month and day.
     */
    open inner class DateWheelListener : ItemSelectionListener {
        @CallSuper
        override fun onItemSelected(index: Int) {
            mListener?.invoke(year, month, day)
        }
    }
}
