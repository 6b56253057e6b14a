/*
 * Builds a weight picker from an integer wheel, a tenths wheel and a unit label, in kilograms when
 * unit is 0 and in pounds otherwise. setUnit fills the wheels and the label. setWeight splits a
 * weight into whole and tenths parts and turns them into wheel positions. The two wheel listeners
 * write their positions into the shared selection array, where selection[0] is an offset from the
 * unit's minimum and selection[1] is the tenths digit. The base listener converts that pair back
 * through UnitConverter and passes the float to the registered callback.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import kotlin.Unit;
import com.android.mltcode.paycertificationapi.UnitConverter;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;

public final class WeightPicker extends LinearLayout {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * These are the inclusive bounds of the integer wheel: 20..150 gives 131 kilogram items and
     * 44..440 gives 397 pound items.
     */
    public static final int KG_MIN = 20;
    public static final int KG_MAX = 150;
    public static final int LBS_MIN = 44;
    public static final int LBS_MAX = 440;
    @Nullable
    public Function1<? super Float, Unit> listener;
    /**
     * 0 selects kilograms, and any other value selects pounds in every branch below.
     */
    public int unit;
    @NotNull
    public final int[] selection = new int[2];
    @NotNull
    public final WheelView integerWheel;
    @NotNull
    public final WheelView decimalWheel;
    @NotNull
    public final TextView unitText;

    public final void initWheelListeners() {
        this.integerWheel.setListener(new WeightPicker$IntegerWheelListener(this));
        this.decimalWheel.setListener(new WeightPicker$DecimalWheelListener(this));
    }

    @Nullable
    public final Function1<Float, Unit> getMListener() {
        return (Function1)(Function1<?, Unit>)this.listener;
    }

    public final void setMListener(@Nullable Function1<? super Float, Unit> listener) {
        this.listener = listener;
    }

    /**
     * This does not touch selection or the wheel positions, so call setWeight afterwards to place
     * the wheels for the new unit.
     */
    public final void setUnit(int unit) {
        this.unit = unit;
        WheelView decimalWheel = this.decimalWheel;
        // The tenths wheel reads .0 to .9 in both units, so its index equals the tenths digit.
        ArrayList<String> decimals = new ArrayList<>(10);
        int i = 0;

        while(i < 10) {
            int it = i++;
            String item = "." + it;
            decimals.add(item);
        }

        decimalWheel.setItems(decimals);
        if (unit == 0) {
            ArrayList<String> integers = new ArrayList<>(131);

            // Item i shows i + KG_MIN, so index 52 shows 72; the pound loop below does the same
            // starting from LBS_MIN.
            for(i = 0; i < 131; ++i) {
                integers.add(String.valueOf(i + KG_MIN));
            }

            this.integerWheel.setItems(integers);
            this.unitText.setText(R.string.kg);
        } else {
            ArrayList<String> integers = new ArrayList<>(397);

            for(i = 0; i < 397; ++i) {
                integers.add(String.valueOf(i + LBS_MIN));
            }

            this.integerWheel.setItems(integers);
            this.unitText.setText(R.string.lbs);
        }

    }

    public final void setVisibleCount(int count) {
        this.integerWheel.setVisibleCount(count);
        this.decimalWheel.setVisibleCount(count);
    }

    /**
     * setUnit must be called first so that this.unit matches the wheel items. An integer part
     * from splitWeight outside the unit's MIN..MAX lands on the wheel's nearest end.
     */
    public final void setWeight(float weight) {
        // The code treats parts[0] as the whole number and parts[1] as the tenths digit in the
        // current unit.
        int[] parts = UnitConverter.splitWholeAndTenths(weight, this.unit);
        int mod;
        // Kilogram example: parts [72, 5] gives selection [52, 5], and parts [10, 3] clamps to 20
        // and gives [0, 3].
        if (this.unit == 0) {
            // a weight off the wheel (0: none stored) opens at its nearest end, not wrapped round
            this.selection[0] = Math.max(KG_MIN, Math.min(parts[0], KG_MAX)) - KG_MIN;
            this.selection[1] = parts[1];
        } else {
            // A decimal digit of 10 carries over into the integer part.
            mod = parts[1] == 10 ? 1 : 0;
            // For example, parts [154, 10] becomes 155 and 0, giving selection [111, 0], while
            // parts [500, 2] clamps to 440 and gives index 396.
            int decimal = mod == 1 ? 0 : parts[1];
            this.selection[0] = Math.max(LBS_MIN, Math.min(parts[0] + mod, LBS_MAX)) - LBS_MIN;
            this.selection[1] = decimal;
        }
        this.integerWheel.setInitPosition(this.selection[0]);
        this.decimalWheel.setInitPosition(this.selection[1]);
    }

    @JvmOverloads
    public WeightPicker(@Nullable Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public WeightPicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public WeightPicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_weight_picker, this, true);
        this.integerWheel = this.findViewById(R.id.wv1);
        this.decimalWheel = this.findViewById(R.id.wv2);
        this.unitText = this.findViewById(R.id.tv_picker_unit);
        // No unit or items are set here, so unit stays 0 until setUnit, which also fills the
        // wheels.
        this.initWheelListeners();
    }

    // Bits 2 and 4 of the mask select the default values for attrs and defStyleAttr.
    public WeightPicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Returns the live array, so writes by the listeners change this picker's state directly.
     */
    public static final int[] getSelection(WeightPicker picker) {
        return picker.selection;
    }

    public static final int getUnit(WeightPicker picker) {
        return picker.unit;
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public class WeightWheelListener implements ItemSelectionListener {
        @Override
        @CallSuper
        public void onItemSelected(int position) {
            Function1<Float, Unit> listener;
            // The unit is read when an item is selected, so it must match the items loaded by
            // setUnit.
            if (WeightPicker.getUnit(WeightPicker.this) == 0) {
                listener = WeightPicker.this.getMListener();
                if (listener != null) {
                    // For example, selection [52, 5] in kilograms passes whole 72 and tenths 5 to
                    // the converter.
                    listener.invoke(UnitConverter.wholeAndTenthsToKilograms(WeightPicker.getSelection(WeightPicker.this)[0] + KG_MIN, WeightPicker.getSelection(WeightPicker.this)[1], WeightPicker.getUnit(WeightPicker.this)));
                }
            } else {
                // A tenths slot of 10 is set back to 0 here, and the integer slot is left
                // unchanged.
                if (WeightPicker.getSelection(WeightPicker.this)[1] == 10) {
                    WeightPicker.getSelection(WeightPicker.this)[1] = 0;
                }

                listener = WeightPicker.this.getMListener();
                if (listener != null) {
                    // For example, selection [111, 3] in pounds passes whole 155 and tenths 3.
                    listener.invoke(UnitConverter.wholeAndTenthsToKilograms(WeightPicker.getSelection(WeightPicker.this)[0] + LBS_MIN, WeightPicker.getSelection(WeightPicker.this)[1], WeightPicker.getUnit(WeightPicker.this)));
                }
            }

        }

        public WeightWheelListener() {

        }
    }
}
