/*
 * A FrameLayout that lets its children receive taps but takes over a gesture once it becomes a
 * drag. Every event reaching onInterceptTouchEvent is first passed to the optional onTouchList
 * callback, then a down records the start point and a move beyond the system touch slop makes the
 * layout intercept. After interception Android sends the rest of the gesture to this view's own
 * onTouchEvent, so the callback stops seeing it.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FloatFrameLayout extends FrameLayout {
    @Nullable
    public Function2<? super View, ? super MotionEvent, Unit> onTouchList;
    public float downX;
    public float downY;
    /**
     * Scaled for the device density and read once in the constructor.
     */
    public int touchSlop;

    @JvmOverloads
    public FloatFrameLayout(@NotNull Context context) {
        this(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public FloatFrameLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public FloatFrameLayout(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public final Function2<View, MotionEvent, Unit> getOnTouchList() {
        // Unchecked cast from the wildcard field type to the concrete function type.
        return (Function2<View, MotionEvent, Unit>) this.onTouchList;
    }

    public final void setOnTouchList(@Nullable Function2<? super View, ? super MotionEvent, Unit> onTouchList) {
        this.onTouchList = onTouchList;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        float x = ev.getX();
        float y = ev.getY();
        Function2<? super View, ? super MotionEvent, Unit> listener = this.onTouchList;
        if (listener != null) {
            // Called for every intercepted event, before and regardless of the intercept decision.
            listener.invoke(this, ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Start point for the slop comparison of later move events.
            this.downX = x;
            this.downY = y;
        } else if (action != MotionEvent.ACTION_UP && action == MotionEvent.ACTION_MOVE) {
            // Intercept once the finger has moved beyond the touch slop
            float deltaX = Math.abs(x - this.downX);
            // Each axis is tested on its own; e.g. with slop 8, a down at (100,100) and a move to
            // (105,110) gives deltaY 10 > 8, so it intercepts.
            float deltaY = Math.abs(y - this.downY);
            int slop = this.touchSlop;
            if (deltaX > slop || deltaY > slop) {
                return true;
            }
            return false;
        }
        // Down, up, cancel and any other action never intercept.
        return false;
    }
}
