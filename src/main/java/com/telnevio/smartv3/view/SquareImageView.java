/*
 * An AppCompatImageView that lets normal measurement choose its width and then sets the height to
 * that same width, so it lays out as a square.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;

public final class SquareImageView extends AppCompatImageView {
    @JvmOverloads
    public SquareImageView(@NotNull Context context) {
        // Mask 6 defaults both the attribute set and the style, to null and 0.
        this(context, null, 0, 6, null);
    }

    @Override // android.widget.ImageView, android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        // The height spec is ignored: a measured width of 300 px gives 300 × 300 even if the
        // parent allowed only 200 px of height.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    @JvmOverloads
    public SquareImageView(@NotNull Context context, @Nullable2 AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public SquareImageView(@NotNull Context context, @Nullable2 AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Default-argument bridge: bits in i2 mark which arguments take their defaults.
    public SquareImageView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
