/*
 * Two-wheel duration picker for hours and minutes that reports the total in minutes. initWheels
 * fills the hours wheel with "00" to "99" and the minutes wheel with "00" to "59", so each wheel
 * position equals its value. HoursListener and MinutesListener store their position in hours or
 * minutes, and then the shared base listener sends hours * 60 + minutes to the optional callback.
 * setDuration goes the other way, splitting a total into both fields and both wheel positions.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import kotlin.Unit;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;

public final class DurationPicker extends LinearLayout {
    @Nullable
    public Function1<? super Integer, Unit> listener;
    public int minutes;
    public int hours;
    @NotNull
    public final WheelView hoursWheel;
    @NotNull
    public final WheelView minutesWheel;

    public DurationPicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public DurationPicker(@Nullable Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public DurationPicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public DurationPicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_duration_pickers, this, true);
        // Fixed order with hours in wv1 and minutes in wv2, unlike DatePicker's format-dependent
        // order.
        this.hoursWheel = findViewById(R.id.wv1);
        this.minutesWheel = findViewById(R.id.wv2);
        initWheels();
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final int getHours() {
        return this.hours;
    }

    public final void setHours(int hours) {
        this.hours = hours;
    }

    public final void initWheels() {
        ArrayList<String> hourItems = new ArrayList<>(100);
        for (int h = 0; h < 100; h++) {
            hourItems.add(String.format("%02d", h));
        }
        this.hoursWheel.setItems(hourItems);
        this.hoursWheel.setListener(new HoursListener(this));
        ArrayList<String> minuteItems = new ArrayList<>(60);
        for (int m = 0; m < 60; m++) {
            minuteItems.add(String.format("%02d", m));
        }
        this.minutesWheel.setItems(minuteItems);
        this.minutesWheel.setListener(new MinutesListener(this));
    }

    /**
     * Unchecked cast that only narrows the wildcard-typed field for callers.
     */
    @Nullable
    public final Function1<Integer, Unit> getMListener() {
        return (Function1<Integer, Unit>) this.listener;
    }

    /**
     * Splits a minute total with / and %. For example, 135 gives hours 2 and minutes 15, which are
     * also the wheel positions. Only totals from 0 to 5999 map onto existing items.
     */
    public final void setDuration(int totalMinutes) {
        this.hours = totalMinutes / 60;
        this.minutes = totalMinutes % 60;
        this.hoursWheel.setInitPosition(totalMinutes / 60);
        this.minutesWheel.setInitPosition(this.minutes);
    }

    public final void setMListener(@Nullable Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }

    public final void setVisibleCount(int count) {
        this.hoursWheel.setVisibleCount(count);
        this.minutesWheel.setVisibleCount(count);
    }

    /**
     * HoursListener and MinutesListener store their field before calling this, so the total is
     * current. For example, hours 1 and minutes 30 send 90.
     */
    public class DurationSelectionListener implements ItemSelectionListener {
        @Override
        @CallSuper
        public void onItemSelected(int position) {
            Function1<Integer, Unit> mListener = DurationPicker.this.getMListener();
            if (mListener != null) {
                mListener.invoke(Integer.valueOf((DurationPicker.this.getHours() * 60) + DurationPicker.this.getMinutes()));
            }
        }
    }
}
