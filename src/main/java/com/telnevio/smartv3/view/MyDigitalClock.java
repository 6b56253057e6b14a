/*
 * Shows the current time as text that refreshes about once per second. Attaching to a window
 * creates a Handler and a runnable that calls tick. tick then re-posts that same runnable for the
 * next whole second of uptime, so the chain repeats until detached is set. The shown time is the
 * wall clock plus offset milliseconds, rendered through the format pattern.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class MyDigitalClock extends TextView {

    /**
     * Set on detach; tick checks it first and stops re-posting, which ends the refresh chain.
     */
    public boolean detached;
    @Nullable
    public Handler handler;
    @NotNull
    public String format = "HH:mm:ss";

    @Nullable
    public Runnable tickRunnable;

    /**
     * Milliseconds added to System.currentTimeMillis before formatting; 3600000 shows the time one
     * hour ahead, and a negative value shows an earlier time.
     */
    public int offset;

    @Nullable
    public Calendar calendar;

    public MyDigitalClock(@Nullable Context context) {
        super(context);
        initCalendar();
    }

    public MyDigitalClock(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCalendar();
    }

    /**
     * Creates the calendar only when none is set, so calling this again keeps an existing
     * calendar.
     */
    public final void initCalendar() {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
    }

    @Nullable
    public final Calendar getMCalendar() {
        return this.calendar;
    }

    public final void setMCalendar(@Nullable Calendar calendar) {
        this.calendar = calendar;
    }

    @NotNull
    public final String getMFormat() {
        return this.format;
    }

    public final void setMFormat(@NotNull String format) {
        this.format = format;
    }

    public final int getMOffset() {
        return this.offset;
    }

    public final void setMOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;

        super.onAttachedToWindow();
        // A fresh Handler and runnable are built on every attach, and the first tick runs at once
        // so the text is filled without waiting up to a second.
        handler = new Handler();
        tickRunnable = () -> tick(MyDigitalClock.this);

        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public static final void tick(MyDigitalClock clock) {
        if (!clock.detached) {
            Calendar calendar = clock.calendar;
            if (calendar != null) {
                calendar.setTimeInMillis(System.currentTimeMillis() + (long) clock.offset);
            }

            CharSequence formattedTime = DateFormat.format(clock.format, clock.calendar);
            // The text is replaced and the view redrawn only when the formatted string differs, so
            // ticks within an unchanged display cause no redraw.
            if (!Intrinsics.areEqual(clock.getText().toString(), formattedTime)) {
                clock.setText(formattedTime);
                clock.invalidate();
            }

            // Schedule the next tick at the start of the next whole second
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next multiple of 1000 ms of uptime: at now = 12345 the next tick is
            // at 13000, and at exactly 13000 it waits until 14000.
            long nextUpdate = now + (1000 - now % 1000);

            if (clock.handler != null) {
                Handler handler = clock.handler;
                Runnable runnable = clock.tickRunnable;
                Intrinsics.checkNotNull(runnable);
                handler.postAtTime(runnable, nextUpdate);
            }
        }
    }
}
