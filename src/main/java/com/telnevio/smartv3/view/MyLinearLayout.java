/*
 * Linear layout whose uniform padding follows the active skin. The constructor reads a padding
 * resource id from the layout attributes. applySkin resolves that id through SkinResources to a
 * dimension and sets it on all four sides, so each later call to applySkin picks up the current
 * skin's value.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.mltcode.paycertificationapi.SkinResources;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.Metadata2;
import org.jetbrains.annotations.NotNull;
import com.telnevio.smartv3.R;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 动态换肤
 */

@Metadata2("SMAP\nMyLinearLayout.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MyLinearLayout.kt\ncom/sma/smartv3/view/MyLinearLayout\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,46:1\n172#2,2:47\n*S KotlinDebug\n*F\n+ 1 MyLinearLayout.kt\ncom/sma/smartv3/view/MyLinearLayout\n*L\n43#1:47,2\n*E\n")
public final class MyLinearLayout extends SkinCompatLinearLayout {
    /**
     * Zero means no padding attribute was given; applySkin then leaves the padding as it is.
     */
    public int paddingResId;

    @JvmOverloads
    public MyLinearLayout(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public MyLinearLayout(@NotNull Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public MyLinearLayout(@NotNull Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only index 0 of the SkinTintHelper styleable is read, and it is read as a resource id
        // rather than as a dimension.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTintHelper, defStyleAttr, 0);

        try {
            if (array.hasValue(0)) {
                this.paddingResId = array.getResourceId(0, 0);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading it throws.
            array.recycle();
        }

        // Applies the skin once during construction so the resolved padding is in place before the
        // first layout.
        this.applySkin();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (this.paddingResId != 0) {
            TypedValue value = new TypedValue();
            SkinResources.getValue(this.getContext(), this.paddingResId, value, true);
            // getDimension converts the value to pixels using the display metrics, and the int
            // cast truncates, so 10.5 px becomes 10.
            int p = (int) value.getDimension(this.getContext().getResources().getDisplayMetrics());
            this.setPadding(p, p, p, p);
        }
    }
}
