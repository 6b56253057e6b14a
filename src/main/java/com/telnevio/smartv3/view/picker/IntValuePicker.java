/*
 * A single-wheel integer picker over minValue..maxValue. When useZero is set, the range is
 * preceded by an extra entry showing zeroText that stands for 0. toWheelIndex and toValue convert
 * between wheel positions and values, and both depend on useZero and minValue, so setUseZero must
 * be called before setRange, and setRange before setValue. The wheel's listener,
 * ValueSyncListener, keeps value in step and then reports the selected value to mListener; the
 * optional unit label is hidden for the zero entry.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.Unit;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;

/**
 * 单个数字选择器。
 */
public final class IntValuePicker extends LinearLayout {

    @NotNull
    public final WheelView wheel;
    @NotNull
    public final TextView unitText;
    public int minValue;
    public int maxValue;
    public int value;
    /**
     * A nonzero value is used as a string resource id for unitText; 0 means no unit label.
     */
    public int unit;
    public boolean useZero;
    @NotNull
    public String zeroText = "0";
    @Nullable
    public Function1<? super Integer, Unit> mListener;

    @JvmOverloads
    public IntValuePicker(@Nullable Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public IntValuePicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public IntValuePicker(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @JvmOverloads
    public IntValuePicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context)
                .inflate(R.layout.view_value_picker, this, true);
        wheel = findViewById(R.id.wv1);
        unitText = findViewById(R.id.tv_picker_unit);

        // Starts hidden; only setUnit or updateUnitVisibility show it.
        unitText.setVisibility(GONE);

        bindWheelListener();
    }

    public static final void refreshUnitVisibility(IntValuePicker picker, int position) {
        picker.updateUnitVisibility(position);
    }

    /**
     * Stores the value without moving the wheel. ValueSyncListener uses it because the wheel is
     * already at the selected position.
     */
    public static final void setValue(IntValuePicker picker, int value) {
        picker.value = value;
    }

    public final void bindWheelListener() {
        wheel.setListener(new ValueSyncListener(this));
    }

    public final void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;

        // With useZero, position 0 is reserved for zeroText, so a range that also starts at 0
        // would list zero twice and is rejected.
        if (useZero && min == 0) {
            throw new IllegalArgumentException("when setUseZero is true, the min is not zero!");
        }

        // For example, min 5 and max 8 with useZero give n = 5 items [zeroText, 5, 6, 7, 8];
        // without useZero the items are [5, 6, 7, 8].
        wheel.setItems(new ArrayList<String>(max - min + (useZero ? 2 : 1)){{
            for (int i = 0, n = max - min + (useZero ? 2 : 1); i < n; ++i) {
                add(useZero ? (i == 0 ? zeroText : String.valueOf(i - 1 + minValue)) : String.valueOf(minValue + i));
            }
        }
        });
    }

    @Nullable
    public final Function1<Integer, Unit> getMListener() {
        return (Function1<Integer, Unit>) mListener;
    }

    /**
     * Moves the wheel to the value's position; for example, value 7 with min 5 and useZero lands
     * on position 3.
     */
    public final void setValue(int value) {
        this.value = value;
        updateUnitVisibility(value);
        wheel.setInitPosition(toWheelIndex(this.value));
    }

    public final void setUnit(int unit) {
        this.unit = unit;
        if (unit == 0) {
            unitText.setVisibility(GONE);
        } else {
            unitText.setVisibility(VISIBLE);
            // setText(int) looks the number up as a string resource.
            unitText.setText(unit);
        }
    }

    public final void setVisibleCount(int count) {
        wheel.setVisibleCount(count);
    }

    public final void setMListener(@Nullable Function1<? super Integer, Unit> onValueChangedListener) {
        this.mListener = onValueChangedListener;
    }

    public final void setUseZero(boolean useZero) {
        this.useZero = useZero;
    }

    public final int toWheelIndex(int value) {
        // The inverse of toValue: with useZero, value 0 maps to position 0 and every other value
        // shifts up by one.
        return useZero ? (value == 0 ? 0 : value - minValue + 1) : (value - minValue);
    }

    public final int toValue(int position) {
        return useZero ? (position == 0 ? 0 : position - 1 + minValue) : (position + minValue);
    }

    /**
     * Acts only in useZero mode, where it hides the unit beside the zero entry; otherwise setUnit
     * alone decides visibility.
     */
    public final void updateUnitVisibility(int value) {
        if (useZero) {
            unitText.setVisibility((unit != 0 && value != 0) ? VISIBLE : GONE);
        }
    }

    public final void setZeroText(@NotNull String text) {
        zeroText = text;
    }

    public class ValueChangeListener implements ItemSelectionListener {
        @CallSuper
        @Override
        public void onItemSelected(int position) {
            Function1<Integer, Unit> mListener = getMListener();
            if (mListener != null) {
                mListener.invoke(toValue(position));
            }
        }
    }
}
