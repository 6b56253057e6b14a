/*
 * Composite picker that places a DatePicker and a TimePicker from one layout and merges their
 * callbacks into one five-argument callback. The constructor narrows the date picker's years.
 * initListeners then routes each inner picker's callback to onDateChanged or onTimeChanged, and
 * these forward year, month, day, hour and minute together. set24Hourly calls initListeners again
 * to pass the new mode down.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.mltcode.paycertificationapi.CalendarExtensions;
import com.android.mltcode.paycertificationapi.DateFormats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.Unit;
import com.telnevio.smartv3.R;

import java.util.Calendar;

/**
 * Date and time pickers side by side. The five fields cache the last values from each inner
 * picker. This class writes them in setDateTime, onDateChanged and onTimeChanged, so until a side
 * has been set or reported the listener gets 0 for it.
 */
public final class DateTimePicker extends LinearLayout {
    public int day;
    @Nullable
    public Function5<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener;
    public int minute;
    public int hour;
    public int month;
    public int year;
    /**
     * Starts from the system 24-hour setting, and initListeners hands it to the time picker.
     */
    public boolean twentyFourHour = DateFormats.is24HourFormat();
    @NotNull
    public final TimePicker timePicker;
    @NotNull
    public final DatePicker datePicker;

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public DateTimePicker(@Nullable Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public DateTimePicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public DateTimePicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_date_time_picker, this, true);
        this.timePicker = findViewById(R.id.time_picker);
        this.datePicker = findViewById(R.id.date_picker);
        Calendar calendar = Calendar.getInstance();
        int currentYear = CalendarExtensions.getYear(calendar);
        // Only the current and the next year can be picked
        this.datePicker.setYearRange(currentYear + 1, currentYear);
        initListeners();
    }

    /**
     * Static and returning Unit so that it can back the Kotlin function lambdas in initListeners.
     * It writes only hour and minute and sends them together with the cached date fields.
     */
    public static final Unit onTimeChanged(DateTimePicker dateTimePicker, int hour, int minute) {
        dateTimePicker.hour = hour;
        dateTimePicker.minute = minute;
        Function5<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener = dateTimePicker.listener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(dateTimePicker.year), Integer.valueOf(dateTimePicker.month), Integer.valueOf(dateTimePicker.day), Integer.valueOf(dateTimePicker.hour), Integer.valueOf(dateTimePicker.minute));
        }
        return Unit.INSTANCE;
    }

    /**
     * Date counterpart of onTimeChanged: it caches the three date values and sends them with the
     * cached hour and minute.
     */
    public static final Unit onDateChanged(DateTimePicker dateTimePicker, int year, int month, int day) {
        dateTimePicker.year = year;
        dateTimePicker.month = month;
        dateTimePicker.day = day;
        Function5<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener = dateTimePicker.listener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(year), Integer.valueOf(dateTimePicker.month), Integer.valueOf(dateTimePicker.day), Integer.valueOf(dateTimePicker.hour), Integer.valueOf(dateTimePicker.minute));
        }
        return Unit.INSTANCE;
    }

    /**
     * Called from the constructor and again by set24Hourly, so both callbacks are registered anew
     * whenever the mode changes.
     */
    public final void initListeners() {
        this.datePicker.setMListener((year, month, day) -> onDateChanged(this, year, month, day));
        this.timePicker.set24Hourly(this.twentyFourHour);
        this.timePicker.setMListener((hour, minute) -> onTimeChanged(this, hour, minute));
    }

    /**
     * Month and day are 1-based, as in DatePicker.setDate. The cached fields are written here as
     * well as when an inner picker reports.
     */
    public final void setDateTime(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // The cache is written before the inner pickers get the values, so any callback raised
        // during these calls reads the new date and time.
        this.datePicker.setDate(year, month, day);
        this.timePicker.setTime(hour, minute);
    }

    public final boolean is24Hourly() {
        return this.twentyFourHour;
    }

    @Nullable
    public final Function5<Integer, Integer, Integer, Integer, Integer, Unit> getMListener() {
        return (Function5<Integer, Integer, Integer, Integer, Integer, Unit>) this.listener;
    }

    /**
     * The new mode reaches the time picker only through initListeners.
     */
    public final void set24Hourly(boolean twentyFourHour) {
        this.twentyFourHour = twentyFourHour;
        initListeners();
    }

    public final void setMListener(@Nullable Function5<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Passes the same row count to both inner pickers.
     */
    public final void setVisibleCount(int count) {
        this.datePicker.setVisibleCount(count);
        this.timePicker.setVisibleCount(count);
    }
}
