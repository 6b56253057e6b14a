/*
 * Inflates a clock layout into itself and shows a given date and time in its two text views. In
 * 24-hour mode the first view holds zero-padded hours and minutes and the second is cleared.
 * Otherwise the first holds the 12-hour time and the second holds the AM or PM string. Enabling
 * the view enables both text views too.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.CalendarSetter
import com.android.mltcode.paycertificationapi.DateFormats
import com.telnevio.smartv3.R
import java.util.Calendar

class TimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lookups are lazy, so they run on first use, after init has inflated the layout. Each
     * view is found once and then cached.
     */
    private val primaryTextLazy = lazy { findPrimaryText() }
    private val secondaryTextLazy = lazy { findSecondaryText() }
    private val primaryText: TextView get() = primaryTextLazy.value
    private val secondaryText: TextView get() = secondaryTextLazy.value

    companion object {
        private fun TimeView.findPrimaryText() = findViewById<TextView>(R.id.tv1)
        private fun TimeView.findSecondaryText() = findViewById<TextView>(R.id.tv2)
    }

    init {
        // attachToRoot true adds the layout's views as children of this FrameLayout, which the
        // lazy lookups then search.
        LayoutInflater.from(context).inflate(R.layout.clock_view, this, true)
    }

    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // Starts from the current instant, then each given field is written through
        // CalendarSetter.
        val calendar = Calendar.getInstance()
        CalendarSetter.setYear(calendar, year)
        CalendarSetter.setMonth(calendar, month)
        CalendarSetter.setDay(calendar, day)
        CalendarSetter.setHour(calendar, hour)
        CalendarSetter.setMinute(calendar, minute)
        // The format is checked on each call, so a change to the setting shows up on the next
        // setTime.
        if (DateFormats.is24HourFormat()) {
            // Hour 21 and minute 5 show as 21:05.
            primaryText.text = String.format(
                "%02d:%02d",
                CalendarSetter.getHourOfDay(calendar),
                CalendarSetter.getMinute(calendar)
            )
            secondaryText.setText("")
        } else {
            // The hour is not padded here, so a 12-hour value of 9 with minute 5 shows as 9:05.
            primaryText.text = String.format(
                "%d:%02d",
                CalendarSetter.getHour12(calendar),
                CalendarSetter.getMinute(calendar)
            )
            secondaryText.text = if (CalendarSetter.isAm(calendar)) {
                context.getString(R.string.am)
            } else {
                context.getString(R.string.pm)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Both children follow the container's enabled state.
        super.setEnabled(enabled)
        primaryText.isEnabled = enabled
        secondaryText.isEnabled = enabled
    }
}
