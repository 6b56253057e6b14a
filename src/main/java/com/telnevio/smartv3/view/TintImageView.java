/*
 * Image view from the skin support library that tints its image from a colour resource. The
 * constructor reads the resource id once from the SkinTintHelper attributes. Every applySkin call
 * turns that id into a colour state list again and sets it as the image tint list.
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

import skin.support.widget.SkinCompatImageView;

public final class TintImageView extends SkinCompatImageView {
    /**
     * Stays 0 when no tint attribute is set, which makes applySkin skip the image tint.
     */
    private int mTintResId;

    @JvmOverloads
    public TintImageView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }


    @JvmOverloads
    public TintImageView(@NotNull Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    // Bits of the mask select which arguments fall back to their defaults.
    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public TintImageView(@NotNull Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTintHelper, defStyleAttr, 0);
        try {
            // Reads index 1 of SkinTintHelper, where the button reads index 2.
            if (obtainStyledAttributes.hasValue(1)) {
                this.mTintResId = obtainStyledAttributes.getResourceId(1, 0);
            }
        }
        finally {
            // Released in finally even when getResourceId throws.
            obtainStyledAttributes.recycle();
        }
        // Runs after the field is set, so the first tint uses the value just read.
        this.applySkin();
    }

    @Override
    public void applySkin() {
        // The base skin update runs before the tint list is set.
        super.applySkin();
        if (this.mTintResId != 0) {
            this.setImageTintList(TintListHelper.getColorStateList(this.getContext(), this.mTintResId));
        }
    }

}
