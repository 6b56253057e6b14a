/*
 * Image button from the skin support library that also tints its background from a colour
 * resource. The constructor reads the resource id once from the SkinTintHelper attributes. Each
 * applySkin call turns that id into a colour state list through TintListHelper and sets it as the
 * background tint.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.TintListHelper;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.telnevio.smartv3.R;

import skin.support.widget.SkinCompatImageButton;

public final class TintImageButton extends SkinCompatImageButton {
    /**
     * Zero means no tint was given, and applySkin then leaves the background tint alone.
     */
    private int mBackgroundTintResId;

    @JvmOverloads
    public TintImageButton(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }


    @JvmOverloads
    public TintImageButton(@NotNull Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    // Bits of the mask select which arguments fall back to their defaults.
    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public TintImageButton(@NotNull Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTintHelper, defStyleAttr, 0);
        try {
            // Index 2 of SkinTintHelper is read only when present, so otherwise the field stays 0.
            if (obtainStyledAttributes.hasValue(2)) {
                this.mBackgroundTintResId = obtainStyledAttributes.getResourceId(2, 0);
            }
        }
        finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            obtainStyledAttributes.recycle();
        }
        // The field is set only after the super constructor returns, so applySkin runs here to
        // apply the tint with it.
        this.applySkin();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (this.mBackgroundTintResId != 0) {
            this.setBackgroundTintList(TintListHelper.getColorStateList(this.getContext(), this.mBackgroundTintResId));
        }
    }

}
