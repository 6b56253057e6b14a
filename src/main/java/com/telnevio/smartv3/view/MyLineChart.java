/*
 * Line chart view that, while a finger drags across it, tells its parent whether to stop
 * intercepting touches. This lets the chart keep a drag gesture instead of an enclosing scrolling
 * container taking it over.
 */
package com.telnevio.smartv3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.github.mikephil.charting.charts.LineChart;

/**
 * 支持滑动控制的图
 */

public final class MyLineChart extends LineChart {
    /**
     * Value passed to the parent on every move event; true, the default set in the constructor,
     * keeps the gesture in the chart, and false lets the parent intercept again.
     */
    public boolean disallowIntercept;

    @JvmOverloads
    public MyLineChart(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public MyLineChart(@NotNull Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0 before delegating to
     * the three-argument constructor.
     */
    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public MyLineChart(@NotNull Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.disallowIntercept = true;
    }

    public final boolean getDisallowIntercept() {
        return this.disallowIntercept;
    }

    public final void setDisallowIntercept(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@Nullable2 MotionEvent event) {
        // Action 2 is MotionEvent.ACTION_MOVE, so the request is renewed on each drag step; the
        // event itself is still passed on to the chart's own handling.
        if (event != null && event.getAction() == 2) {
            this.getParent().requestDisallowInterceptTouchEvent(this.disallowIntercept);
        }

        return super.onTouchEvent(event);
    }
}
