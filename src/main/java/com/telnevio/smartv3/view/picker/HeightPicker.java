/*
 * A height selector built from two wheels that shows centimetres in metric mode (unit 0) or feet
 * and inches otherwise, and always reports heights to mListener in centimetres. The constructor
 * installs the wheel listeners but no items. setUnit fills the wheels for the chosen system and
 * must run before setHeight positions them. values holds the current wheel positions, written by
 * setHeight and by the two wheel listeners, and HeightChangeListener turns them back into
 * centimetres on each selection.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.mltcode.paycertificationapi.AndroidVersionConfig;
import com.android.mltcode.paycertificationapi.UnitConverter;
import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.android.mltcode.paycertificationapi.PreviewMode;
import kotlin.Unit;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;

public final class HeightPicker extends LinearLayout {
    public static final int MIN_FEET = 3;
    public static final int MAX_FEET = 7;
    public static final int MAX_CM = 218;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Read once when the class initializes: it is 108 if PreviewMode.inEditMode is already set
     * (TimePicker's constructor sets it), otherwise it comes from AndroidVersionConfig. It is the
     * first metric label and the offset between metric wheel position and centimetres.
     */
    public static final int DEFAULT_CM = PreviewMode.inEditMode ? 108 : AndroidVersionConfig.minHeightCm();

    @NotNull
    public final int[] values = new int[2];
    /**
     * 0 selects metric and any other value selects imperial; it stays 0 until setUnit runs.
     */
    public int unit;

    public static final int getDefaultCm() {
        return DEFAULT_CM;
    }

    public static final int[] getValues(HeightPicker picker) {
        return picker.values;
    }

    public static final int getUnit(HeightPicker picker) {
        return picker.unit;
    }

    @NotNull
    public final WheelView wheelPrimary;
    @NotNull
    public final WheelView wheelSecondary;
    @NotNull
    public final TextView unitText;

    @JvmOverloads
    public HeightPicker(@Nullable Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle becomes 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public HeightPicker(@Nullable Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyle to 0.
        this(context, attrs, 0, 4, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HeightPicker(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @JvmOverloads
    public HeightPicker(@Nullable Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context)
                .inflate(R.layout.view_height_picker, this, true);
        wheelPrimary = findViewById(R.id.wv1);
        wheelSecondary = findViewById(R.id.wv2);
        unitText = findViewById(R.id.tv_picker_unit);

        bindWheelListeners();
    }

    @Nullable
    public Function1<? super Float, Unit> mListener;

    @Nullable
    public final Function1<Float, Unit> getMListener() {
        return (Function1<Float, Unit>) mListener;
    }

    public final void bindWheelListeners() {
        wheelPrimary.setListener(new HeightPrimaryListener(this));
        wheelSecondary.setListener(new HeightSecondaryListener(this));
    }

    /**
     * Sets the current height.
     *
     * @param cm The height in centimeters.
     */
    public final void setHeight(float cm) {
        if (unit == 0) {
            // With DEFAULT_CM 108, 170.4 cm rounds to position 62, which is the label "170".
            values[0] = Math.round(cm - DEFAULT_CM);
            wheelPrimary.setInitPosition(values[0]);
        } else {
            // Imperial positions are feet minus MIN_FEET and the raw inches, so 5 feet 7 inches
            // becomes positions 2 and 7.
            int[] feetInches = UnitConverter.centimetersToFeetInches(cm);
            values[0] = feetInches[0] - MIN_FEET;
            values[1] = feetInches[1];
            wheelPrimary.setInitPosition(values[0]);
            wheelSecondary.setInitPosition(values[1]);
        }
    }

    public final void setMListener(@Nullable Function1<? super Float, Unit> onHeightChangedListener) {
        this.mListener = onHeightChangedListener;
    }

    public final void setVisibleCount(int count) {
        wheelPrimary.setVisibleCount(count);
        wheelSecondary.setVisibleCount(count);
    }

    /**
     * Sets the unit (0: Metric, otherwise: Imperial).
     *
     * @param newUnit The unit type.
     */
    public final void setUnit(int newUnit) {
        unit = newUnit;
        if (unit == 0) {
            // Labels run from DEFAULT_CM to MAX_CM inclusive, so position p shows DEFAULT_CM + p;
            // with 108 that makes 111 entries.
            wheelPrimary.setItems(new ArrayList<String>(MAX_CM - DEFAULT_CM + 1) {{
                for (int i = DEFAULT_CM; i <= MAX_CM; ++i) {
                    add(String.valueOf(i));
                }
            }});
            wheelPrimary.setNotLoop();

            // Metric uses only the primary wheel. The secondary wheel is hidden, and its last
            // position stays in values[1], which metric reporting ignores.
            wheelSecondary.setVisibility(View.GONE);
            unitText.setVisibility(View.VISIBLE);
        } else {
            // Five feet labels, 3 to 7, so feet equals position + MIN_FEET; the inch wheel offers
            // 0 to 11.
            wheelPrimary.setItems(new ArrayList<String>(MAX_FEET - MIN_FEET + 1) {{
                for (int i = MIN_FEET; i <= MAX_FEET; ++i) {
                    add(i + "′");
                }
            }});
            wheelPrimary.setNotLoop();

            wheelSecondary.setItems(new ArrayList<String>(12) {{
                for (int i = 0; i < 12; ++i) {
                    add(i + "″");
                }
            }});
            wheelSecondary.setNotLoop();

            wheelSecondary.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.GONE);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public class HeightChangeListener implements ItemSelectionListener {
        @CallSuper
        @Override
        public void onItemSelected(int position) {
            // Converts the stored positions back to centimetres. With DEFAULT_CM 108, metric
            // position 62 reports 170 cm, and imperial positions 2 and 7 go to the converter as 5
            // feet 7 inches. Nothing is sent when no listener is set.
            if (unit == 0) {
                Function1<Float, Unit> listener = getMListener();
                if (listener != null) {
                    listener.invoke((float) (values[0] + DEFAULT_CM));
                }
            } else {
                Function1<Float, Unit> listener = getMListener();
                if (listener != null) {
                    listener.invoke(UnitConverter.feetInchesToCentimeters(values[0] + MIN_FEET, values[1]));
                }
            }
        }
    }
}
