/*
 * Three-wheel date picker that keeps year, month and day as int fields and reports them through an
 * optional three-argument callback. The constructor inflates a layout, assigns the three wheels in
 * an order chosen by the date format, and fills the year and month lists. The day list is built
 * only by updateWheels. The year, month and day wheel listeners each write their own field, and
 * year and month changes also call updateWheels. updateWheels fits the day list to the month's
 * length and trims months and days past maxDate in its year, and then the callback gets all three
 * fields.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import com.android.mltcode.paycertificationapi.AppFlags;
import com.android.mltcode.paycertificationapi.CalendarExtensions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.mltcode.paycertificationapi.AndroidVersionConfig;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import kotlin.Unit;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.DateTimeFormat;
import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public final class DatePicker extends LinearLayout {
    @NotNull
    public final WheelView dayWheel;
    public int endYear;
    @Nullable
    public Function3<? super Integer, ? super Integer, ? super Integer, Unit> listener;
    public int month;
    @NotNull
    public final WheelView monthWheel;
    @NotNull
    public final WheelView yearWheel;
    public int year;
    public int day;
    /**
     * Lower bound of the year list. This initializer runs before the constructor body, so
     * initWheels builds the list from 1920 to endYear.
     */
    public int startYear = 1920;
    @Nullable
    public Calendar maxDate;

    /**
     * Bit 2 of the mask replaces attrs with null, and bit 4 replaces defStyleAttr with 0.
     */
    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public DatePicker(@Nullable Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public DatePicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps attrs and forces only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public DatePicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar calendar = Calendar.getInstance();
        // Must be set before initWheels runs below, since it sizes the year list from endYear.
        this.endYear = CalendarExtensions.getYear(calendar);
        LayoutInflater.from(context).inflate(R.layout.view_three_pickser2, this, true);
        // The order of the three wheels follows the configured date format
        if (!AppFlags.ignoreDateFormat && AndroidVersionConfig.getDateTimeFormat() == DateTimeFormat.ddMMyyyy) {
            this.yearWheel = findViewById(R.id.wv3);
            this.dayWheel = findViewById(R.id.wv1);
            this.monthWheel = findViewById(R.id.wv2);
        } else if (!AppFlags.ignoreDateFormat && AndroidVersionConfig.getDateTimeFormat() == DateTimeFormat.yyyyMMdd) {
            this.yearWheel = findViewById(R.id.wv1);
            this.monthWheel = findViewById(R.id.wv2);
            this.dayWheel = findViewById(R.id.wv3);
        } else {
            this.yearWheel = findViewById(R.id.wv3);
            this.monthWheel = findViewById(R.id.wv1);
            this.dayWheel = findViewById(R.id.wv2);
        }
        initWheels();
    }

    public final int getYear() {
        return this.year;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final int getMonth() {
        return this.month;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final int getDay() {
        return this.day;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final int getStartYear() {
        return this.startYear;
    }

    /**
     * Arguments come end first, and only the year list is rebuilt. For example, (2025, 2024) gives
     * count 2 and the items "2024" and "2025". An endYear one below startYear gives an empty list,
     * and any lower endYear makes the capacity negative, which ArrayList rejects with
     * IllegalArgumentException.
     */
    public final void setYearRange(int endYear, int startYear) {
        this.endYear = endYear;
        this.startYear = startYear;
        int count = endYear - startYear + 1;
        ArrayList<String> years = new ArrayList<>(count);
        for (int offset = 0; offset < count; offset++) {
            years.add(String.valueOf(this.startYear + offset));
        }
        this.yearWheel.setItems(years);
    }

    public final void setMaxDate(long j) {
    }

    public final void setVisibleCount(int count) {
        this.monthWheel.setVisibleCount(count);
        this.dayWheel.setVisibleCount(count);
        this.yearWheel.setVisibleCount(count);
    }

    /**
     * Month and day are 1-based, matching month wheel position month - 1. The stored fields are
     * read back from the Calendar after the three writes. The year must lie between startYear and
     * endYear for year - startYear to index an item.
     */
    public final void setDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        CalendarExtensions.setYear(calendar, year);
        CalendarExtensions.setMonth(calendar, month);
        CalendarExtensions.setDay(calendar, day);
        this.year = CalendarExtensions.getYear(calendar);
        this.month = CalendarExtensions.getMonth(calendar);
        this.day = CalendarExtensions.getDay(calendar);
        this.yearWheel.setInitPosition(this.year - this.startYear);
        this.monthWheel.setInitPosition(this.month - 1);
        updateWheels();
    }

    /**
     * The year wheel is set not to wrap around. The day wheel gets its listener here, but it gets
     * no items until updateWheels runs.
     */
    public final void initWheels() {
        this.yearWheel.setNotLoop();
        int count = this.endYear - this.startYear + 1;
        ArrayList<String> years = new ArrayList<>(count);
        for (int offset = 0; offset < count; offset++) {
            years.add(String.valueOf(this.startYear + offset));
        }
        this.yearWheel.setItems(years);
        this.yearWheel.setListener(new YearListener(this));
        ArrayList<String> months = new ArrayList<>(12);
        for (int m = 1; m <= 12; m++) {
            months.add(String.valueOf(m));
        }
        this.monthWheel.setItems(months);
        this.monthWheel.setListener(new MonthListener(this));
        this.dayWheel.setListener(new DayListener(this));
    }

    /**
     * Unchecked cast that only narrows the wildcard-typed field for callers.
     */
    @Nullable
    public final Function3<Integer, Integer, Integer, Unit> getMListener() {
        return (Function3<Integer, Integer, Integer, Unit>) this.listener;
    }

    public final void setMListener(@Nullable Function3<? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the day and month lists for the current year and month, and clamps day, and with
     * maxDate also month, so the positions stay inside the lists. Month must be 1 to 12.
     */
    public final void updateWheels() {
        Calendar calendar = Calendar.getInstance();
        CalendarExtensions.setYear(calendar, this.year);
        CalendarExtensions.setMonth(calendar, this.month);
        // Day 1 exists in every month, so a stored day that this month lacks does not affect the
        // month being measured.
        CalendarExtensions.setDay(calendar, 1);
        int daysInMonth = CalendarExtensions.getDaysInMonth(calendar);
        // For example, if getDaysInMonth gives 29, a stored day of 31 becomes 29 and the wheel
        // starts at index 28.
        if (this.day > daysInMonth) {
            this.day = daysInMonth;
        }
        this.dayWheel.setInitPosition(this.day - 1);
        ArrayList<String> days = new ArrayList<>(daysInMonth);
        for (int d = 1; d <= daysInMonth; d++) {
            days.add(String.valueOf(d));
        }
        this.dayWheel.setItems(days);
        // All twelve months are restored on every call, so leaving maxDate's year undoes an
        // earlier cut.
        this.monthWheel.setInitPosition(this.month - 1);
        ArrayList<String> months = new ArrayList<>(12);
        for (int m = 1; m <= 12; m++) {
            months.add(String.valueOf(m));
        }
        this.monthWheel.setItems(months);
        Calendar maxCalendar = this.maxDate;
        // In the year of the maximum date, months and days after it are cut off
        if (maxCalendar != null && CalendarExtensions.getYear(maxCalendar) == this.year) {
            // getMonthIndex plus one is compared with the 1-based month field. For example, with a
            // max date of 15 March, lastMonth is 3 and a selected month 5 drops to 3 with items 1
            // to 3. Since that is the max month, the day is then capped at 15.
            int lastMonth = CalendarExtensions.getMonthIndex(maxCalendar) + 1;
            int newMonth = Math.min(this.month, lastMonth);
            this.month = newMonth;
            this.monthWheel.setInitPosition(newMonth - 1);
            ArrayList<String> allowedMonths = new ArrayList<>(lastMonth);
            for (int m = 1; m <= lastMonth; m++) {
                allowedMonths.add(String.valueOf(m));
            }
            this.monthWheel.setItems(allowedMonths);
            if (this.month == CalendarExtensions.getMonthIndex(maxCalendar) + 1) {
                int newDay = Math.min(this.day, CalendarExtensions.getDay(maxCalendar));
                this.day = newDay;
                this.dayWheel.setInitPosition(newDay - 1);
                int lastDay = CalendarExtensions.getDay(maxCalendar);
                ArrayList<String> allowedDays = new ArrayList<>(lastDay);
                for (int d = 1; d <= lastDay; d++) {
                    allowedDays.add(String.valueOf(d));
                }
                this.dayWheel.setItems(allowedDays);
            }
        }
    }

    /**
     * Base for the three wheel callbacks. Subclasses write their field first and call this last,
     * so the callback reads the updated values through the getters.
     */
    public class DateSelectionListener implements ItemSelectionListener {
        @Override
        @CallSuper
        public void onItemSelected(int position) {
            Function3<Integer, Integer, Integer, Unit> mListener = DatePicker.this.getMListener();
            if (mListener != null) {
                DatePicker datePicker = DatePicker.this;
                mListener.invoke(Integer.valueOf(datePicker.getYear()), Integer.valueOf(datePicker.getMonth()), Integer.valueOf(datePicker.getDay()));
            }
        }
    }
}
