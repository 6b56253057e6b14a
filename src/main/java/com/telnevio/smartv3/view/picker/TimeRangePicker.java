/*
 * Combines two time wheels into a start-to-end range view that reports the whole range through one
 * four-argument callback. The constructor inflates the layout, finds both wheels and calls
 * updatePickers. updatePickers sets the wheels' 12/24-hour mode and attaches a start listener and
 * an end listener. Each listener stores its wheel's hour and minute in this view's fields, and the
 * shared base listener then passes all four values to mListener.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import com.android.mltcode.paycertificationapi.DateFormats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import com.telnevio.smartv3.R;

public final class TimeRangePicker extends LinearLayout {
    @NotNull
    public final TimePicker startPicker;
    @NotNull
    public final TimePicker endPicker;
    public boolean use24Hourly;
    /**
     * The four time fields hold the latest values from setTime or from the wheel listeners, and
     * they start at 0.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /**
     * Called with start hour, start minute, end hour and end minute, in that order, each time
     * either wheel's listener fires. When null, no report is made.
     */
    @Nullable
    public Function4<? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> mListener;

    @JvmOverloads
    public TimeRangePicker(@Nullable Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public TimeRangePicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Bits 2 and 4 of the mask select the default values for attrs and defStyleAttr.
    public TimeRangePicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public TimeRangePicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.use24Hourly = DateFormats.is24HourFormat();
        // Inflating with this view as the attached parent must come before findViewById, because
        // both wheels live in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_time_range_picker, this, true);
        this.startPicker = this.findViewById(R.id.picker_start);
        this.endPicker = this.findViewById(R.id.picker_end);
        // Listeners must be attached after both wheels are found, or wheel changes never reach the
        // fields or mListener.
        this.updatePickers();
    }

    public static final int getStartHour(TimeRangePicker picker) {
        return picker.startHour;
    }

    public static final void setStartMinute(TimeRangePicker picker, int startMinute) {
        picker.startMinute = startMinute;
    }

    public static final int getEndMinute(TimeRangePicker picker) {
        return picker.endMinute;
    }

    public static final void setStartHour(TimeRangePicker picker, int startHour) {
        picker.startHour = startHour;
    }

    public static final void setEndHour(TimeRangePicker picker, int endHour) {
        picker.endHour = endHour;
    }

    public static final void setEndMinute(TimeRangePicker picker, int endMinute) {
        picker.endMinute = endMinute;
    }

    public static final int getEndHour(TimeRangePicker picker) {
        return picker.endHour;
    }

    public static final int getStartMinute(TimeRangePicker picker) {
        return picker.startMinute;
    }

    public final boolean is24Hourly() {
        return use24Hourly;
    }

    public final void set24Hourly(boolean value) {
        this.use24Hourly = value;
        this.updatePickers();
    }

    /**
     * Values are stored as given, and nothing here checks their ranges or that the start comes
     * before the end.
     */
    public final void setTime(int startHour, int startMin, int endHour, int endMin) {
        this.startPicker.setTime(startHour, startMin);
        this.endPicker.setTime(endHour, endMin);
        this.startHour = startHour;
        this.startMinute = startMin;
        this.endHour = endHour;
        this.endMinute = endMin;
    }

    @Nullable
    public final Function4<Integer, Integer, Integer, Integer, Unit> getMListener() {
        // The casts narrow the wildcard type so callers get a Function4 they can call with Integer
        // arguments.
        return (Function4)(Function4<?, ?, ?, ?, Unit>) this.mListener;
    }

    public final void setMListener(
            @Nullable Function4<? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        this.mListener = listener;
    }

    public final void setVisibleCount(int count) {
        this.startPicker.setVisibleCount(count);
        this.endPicker.setVisibleCount(count);
    }

    public final void updatePickers() {
        this.startPicker.set24Hourly(this.use24Hourly);
        // Each call creates new listener objects, which replace the ones set before, and
        // set24Hourly also lands here.
        this.startPicker.setMListener(new TimeRangePicker$StartTimeListener(this));
        this.endPicker.set24Hourly(this.use24Hourly);
        this.endPicker.setMListener(new TimeRangePicker$EndTimeListener(this));
    }

    /**
     * This is a non-static inner class, which is why subclasses call picker.super() to bind it to
     * a picker.
     */
    public class TimeChangeListener implements Function2<Integer, Integer, Unit> {
        @CallSuper
        public void onTimeChanged(int hour, int min) {
            // All four stored fields are reported, not just the pair that changed, so subclasses
            // must update their fields before calling this.
            Function4<Integer, Integer, Integer, Integer, Unit> listener = TimeRangePicker.this.getMListener();
            if (listener != null) {
                listener.invoke(TimeRangePicker.this.startHour, TimeRangePicker.this.startMinute,
                        TimeRangePicker.this.endHour, TimeRangePicker.this.endMinute);
            }
        }

        @Override
        public Unit invoke(Integer hour, Integer min) {
            // Unboxing the Integer arguments throws NullPointerException if a wheel passes null.
            this.onTimeChanged(hour, min);
            return Unit.INSTANCE;
        }

        public TimeChangeListener() {

        }
    }
}
