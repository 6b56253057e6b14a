/*
 * Shows a clock reading in a FrameLayout that inflates R.layout.clock_view into itself, with two
 * child TextViews: tv1 for the digits and tv2 for the AM/PM marker. The constructor stores the
 * child lookups in two Lazy fields, and private getters read them. setTime builds a Calendar from
 * its arguments and fills both text views in either 24-hour or 12-hour form. setEnabled passes the
 * enabled state down to both children.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.mltcode.paycertificationapi.CalendarHelper;
import com.android.mltcode.paycertificationapi.DateFormatter2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import kotlin.Lazy;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.StringCompanion;
import com.telnevio.smartv3.R;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.oxoX;

public final class TimeView extends FrameLayout {
    @NotNull
    public final Lazy timeText;
    @NotNull
    public final Lazy amPmText;

    @JvmOverloads
    public TimeView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public TimeView(@NotNull Context context, @Nullable2 AttributeSet attrs) {
        // Mask 4 keeps the given attrs and sets only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public TimeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public TimeView(@NotNull Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        timeText = oxoX.oIX0oI(() -> findTimeText(this));
        amPmText = oxoX.oIX0oI(() -> findAmPmText(this));
        // Attaches the layout to this view; the tv1 and tv2 lookups can only find their views once
        // this has run.
        LayoutInflater.from(context).inflate(R.layout.clock_view, this, true);
    }

    public static final TextView findAmPmText(final TimeView view) {
        return (TextView) view.findViewById(R.id.tv2);
    }

    private final TextView getTimeText() {
        return (TextView) timeText.getValue();
    }

    private final TextView getAmPmText() {
        return (TextView) amPmText.getValue();
    }

    public static final TextView findTimeText(final TimeView view) {
        return (TextView) view.findViewById(R.id.tv1);
    }

    /**
     * Writes all five fields into a new Calendar and reads hour and minute back through
     * CalendarHelper, so the text follows that Calendar rather than the raw arguments.
     */
    public final void setTime(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        final Calendar instance = Calendar.getInstance();
        CalendarHelper.setYear(instance, year);
        CalendarHelper.setMonth(instance, month);
        CalendarHelper.setDayOfMonth(instance, dayOfMonth);
        CalendarHelper.setHourOfDay(instance, hourOfDay);
        CalendarHelper.setMinute(instance, minute);
        if (DateFormatter2.is24HourFormat()) {
            TextView timeText = getTimeText();
            final StringCompanion instance2 = StringCompanion.INSTANCE;
            // Both parts are zero-padded, so hour 9 and minute 5 give "09:05"; the marker is
            // cleared because 24-hour time needs none.
            final String format = String.format("%02d:%02d", Arrays.copyOf(new Object[] { CalendarHelper.getHourOfDay(instance), CalendarHelper.getMinute(instance) }, 2));
            timeText.setText(format);
            getAmPmText().setText("");
        }
        else {
            TextView timeText2 = getTimeText();
            final StringCompanion instance3 = StringCompanion.INSTANCE;
            // A getHour result of 0 is shown as 12, so hour 0 and minute 7 give "12:07"; only the
            // minute is padded here.
            final String format2 = String.format("%d:%02d", Arrays.copyOf(new Object[] { CalendarHelper.getHour(instance) == 0 ? 12 : CalendarHelper.getHour(instance), CalendarHelper.getMinute(instance) }, 2));
            timeText2.setText(format2);
            final TextView amPmText = getAmPmText();
            CharSequence s;
            // isAm chooses between the R.string.am and R.string.pm texts.
            if (CalendarHelper.isAm(instance)) {
                s = this.getContext().getString(R.string.am);
            }
            else {
                s = this.getContext().getString(R.string.pm);
            }
            amPmText.setText(s);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Passed to both children so their enabled state matches this view.
        this.getTimeText().setEnabled(enabled);
        this.getAmPmText().setEnabled(enabled);

    }

}
