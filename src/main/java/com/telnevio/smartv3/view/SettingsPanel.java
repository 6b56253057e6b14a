/*
 * A LinearLayout that intercepts every touch event, so its children receive none, while
 * interceptTouch is true; changing the flag through setInterceptTouch also passes it to
 * UtilsKt.applyDisabledState.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.telnevio.smartv3.util.UtilsKt;

public final class SettingsPanel extends LinearLayout {
    public boolean interceptTouch;

    @JvmOverloads
    public SettingsPanel(@NotNull Context context) {
        // Mask 6 is 2|4, so the bridge constructor replaces both the attribute set and the default
        // style with null and 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public SettingsPanel(@NotNull Context context, @Nullable2 AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Blocks touches to the children and applies the matching look to the panel.
    public final void setInterceptTouch(boolean z) {
        // The field is public, so writing it directly changes touch handling but skips the
        // applyDisabledState call below.
        this.interceptTouch = z;
        UtilsKt.applyDisabledState(this, z);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        if (this.interceptTouch) {
            // Returning true sends the rest of the gesture to the panel's own onTouchEvent instead
            // of to the children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @JvmOverloads
    public SettingsPanel(@NotNull Context context, @Nullable2 AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Default-argument bridge: bits in i2 mark which arguments take their defaults.
    public SettingsPanel(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
