/*
 * A NestedScrollView whose interception of child touch events can be switched off at runtime.
 * While the flag is set, it never claims a gesture from its children by intercepting it; otherwise
 * interception is left entirely to NestedScrollView.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CustomNestedScollView extends NestedScrollView {
    /**
     * Defaults to false, so a freshly built view intercepts exactly like a plain NestedScrollView
     * until disableNestedInterceptTouchEvent(true) is called.
     */
    private boolean mDisableNestedInterceptTouchEvent;

    @JvmOverloads
    public CustomNestedScollView(@NotNull Context context) {
        // Delegates to the three-argument constructor with no attributes and style 0.
        this(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public CustomNestedScollView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public CustomNestedScollView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Takes effect from the next intercepted event onward.
     */
    public final void disableNestedInterceptTouchEvent(boolean mDisableNestedInterceptTouchEvent) {
        this.mDisableNestedInterceptTouchEvent = mDisableNestedInterceptTouchEvent;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        if (this.mDisableNestedInterceptTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
