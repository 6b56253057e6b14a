/*
 * A time selector with hour and minute wheels, plus an AM/PM wheel in 12-hour mode, that reports
 * the chosen time to mListener as a 24-hour hour and a minute. updateWheels fills the wheels for
 * the current mode and installs HourListener, MinuteListener and, in 12-hour mode, AmPmListener.
 * Each listener stores its wheel position in hour, minute or amPm before TimeChangeListener
 * combines them. setTime goes the other way, splitting a 24-hour hour into wheel positions. The
 * constructor also publishes isInEditMode() to the shared PreviewMode flag.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import java.util.Arrays;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.DateFormats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.android.mltcode.paycertificationapi.PreviewMode;
import kotlin.Unit;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;

public final class TimePicker extends LinearLayout {
    /**
     * Starts from the system setting, then applyStyle replaces it with the is24Hourly attribute.
     */
    public boolean is24Hour = DateFormats.getDefault24Hour();

    public final boolean is24Hourly() {
        return this.is24Hour;
    }

    public int hour;
    public int minute;
    /**
     * 0 for AM and 1 for PM, matching the order of the AM/PM wheel's items.
     */
    public int amPm;

    @NotNull
    public final WheelView wheelAmPm;
    @NotNull
    public final WheelView wheelHour;
    @NotNull
    public final WheelView wheelMinute;
    @NotNull
    public final TextView colonText;

    @JvmOverloads
    public TimePicker(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public TimePicker(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public TimePicker(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Written to a static flag shared across pickers; HeightPicker reads it when its class
        // initializes.
        PreviewMode.inEditMode = isInEditMode();
        LayoutInflater.from(context)
                .inflate(R.layout.view_three_pickers, this, true);
        wheelHour = findViewById(R.id.wv1);
        wheelMinute = findViewById(R.id.wv2);
        wheelAmPm = findViewById(R.id.wv3);
        colonText = findViewById(R.id.tvColon);

        // applyStyle already rebuilds the wheels through set24Hourly. The following updateWheels
        // call rebuilds them again in the same mode.
        applyStyle(context, attrs);
        updateWheels();
    }

    public static final int getAmPm(TimePicker picker) {
        return picker.amPm;
    }

    public static final int getMinute(TimePicker picker) {
        return picker.minute;
    }

    public static final void setMinute(TimePicker picker, int minute) {
        picker.minute = minute;
    }

    public static final void setAmPm(TimePicker picker, int amPm) {
        picker.amPm = amPm;
    }

    public static final int getHour(TimePicker picker) {
        return picker.hour;
    }

    public static final void setHour(TimePicker picker, int hour) {
        picker.hour = hour;
    }

    public final void applyStyle(Context context, AttributeSet attrs) {
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.WheelView);
        // The defaults are text size 24, horizontal scale 1.3, no colon and the system 24-hour
        // setting.
        float fontSize = a.getFloat(R.styleable.WheelView_wheelFontSize, 24f);
        float scaleX = a.getFloat(R.styleable.WheelView_wheelScaleX, 1.3f);
        boolean isShowColon = a.getBoolean(R.styleable.WheelView_isShowColon, false);
        boolean is24Hourly = a.getBoolean(R.styleable.WheelView_is24Hourly, DateFormats.getDefault24Hour());
        // A TypedArray must be recycled after reading, so every attribute is copied to a local
        // first.
        a.recycle();

        set24Hourly(is24Hourly);

        wheelHour.setTextSize(fontSize);
        // Horizontal scaling applies to the hour and minute wheels only; the AM/PM wheel keeps its
        // own scale and does not loop.
        wheelHour.setScaleX(scaleX);

        wheelMinute.setTextSize(fontSize);
        wheelMinute.setScaleX(scaleX);

        wheelAmPm.setTextSize(fontSize);
        wheelAmPm.setNotLoop();

        colonText.setTextSize(fontSize);
        // Without the attribute, the colon's visibility is left as the layout defines it.
        if (isShowColon)
            colonText.setVisibility(VISIBLE);
    }

    public final void updateWheels() {
        // Each call replaces the hour and minute items and listeners, so set24Hourly can switch
        // modes at any time.
        if (is24Hour) {
            wheelAmPm.setVisibility(GONE);

            wheelHour.setItems(new ArrayList<String>(24) {{
                for (int i = 0; i < 24; ++i) {
                    add(String.format("%02d", i));
                }
            }});
        } else {
            wheelAmPm.setVisibility(VISIBLE);
            wheelAmPm.setNotLoop();
            wheelAmPm.setItems(Arrays.asList(new String[]{getContext().getString(R.string.am), getContext().getString(R.string.pm)}));
            wheelAmPm.setListener(new AmPmListener(this));

            // Position 0 shows "12", so positions 0 to 11 read 12, 1, ..., 11, and each position
            // equals hour % 12.
            wheelHour.setItems(new ArrayList<String>(12) {{
                for (int i = 0; i < 12; ++i) {
                    add(i == 0 ? "12" : String.valueOf(i));
                }
            }});
        }
        wheelHour.setListener(new HourListener(this));

        wheelMinute.setItems(new ArrayList<String>(60) {{
            for (int i = 0; i < 60; ++i) {
                add(String.format("%02d", i));
            }
        }});
        wheelMinute.setListener(new MinuteListener(this));
    }

    @Nullable
    public Function2<? super Integer, ? super Integer, Unit> mListener;
    @Nullable
    public final Function2<Integer, Integer, Unit> getMListener() {
        return (Function2<Integer, Integer, Unit>) this.mListener;
    }

    public final void set24Hourly(boolean is24Hourly) {
        this.is24Hour = is24Hourly;
        updateWheels();
    }

    public final void setMListener(@Nullable Function2<? super Integer, ? super Integer, Unit> mListener) {
        this.mListener = mListener;
    }

    public final void setVisibleCount(int count) {
        wheelHour.setVisibleCount(count);
        wheelMinute.setVisibleCount(count);
        wheelAmPm.setVisibleCount(count);
    }

    public final void setTime(int hour, int minute) {
        if (is24Hour) {
            wheelHour.setInitPosition(hour);
            this.hour = hour;
        } else {
            // For example, hour 15 gives amPm 1 and hour position 3, shown as PM 3. Hour 0 gives
            // AM with position 0, shown as 12.
            int realAmPm = hour / 12;
            wheelAmPm.setInitPosition(realAmPm);
            int realHour = hour % 12;
            wheelHour.setInitPosition(realHour);
            this.amPm = realAmPm;
            this.hour = realHour;
        }
        // Minute positions equal minutes because the wheel lists 00 to 59.
        wheelMinute.setInitPosition(minute);
        this.minute = minute;
    }

    public class TimeChangeListener implements ItemSelectionListener {
        @CallSuper
        @Override
        public void onItemSelected(int position) {
            Function2<Integer, Integer, Unit> mListener = getMListener();
            if (mListener != null) {
                // Rebuilds a 24-hour hour from the stored positions; for example, PM (1) with hour
                // position 3 reports 15. Each listener stores its field before calling this.
                mListener.invoke(amPm * 12 + hour, minute);
            }
        }
    }
}
