/*
 * Dialog for choosing a weight: it inflates a picker layout into the base dialog's container and
 * keeps the picker's latest value in the weight field. Callers set the title, unit and starting
 * weight through setters that push those values to the views. Scrolling the picker writes back
 * through onWeightChanged, so the weight field holds the value that confirm checks. The cancel
 * action always closes the dialog, while confirm closes it only when there is no validator or the
 * validator accepts the weight.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnevio.smartv3.view.picker.WeightPicker;

public final class WeightPickerPopup extends BaseDialog {
    @NotNull
    public final TextView titleView;
    @NotNull
    public final WeightPicker weightPicker;
    /**
     * Last resource ID passed to setTitleRes, or 0 if it was never called.
     */
    public int titleRes;
    /**
     * Starts at 0 and is overwritten by setWeight and by each picker change.
     */
    public float weight;
    @Nullable2
    public Consumer2<? super Float, Boolean> confirmValidator;

    public WeightPickerPopup(@NotNull Activity activity) {
        super(activity);
        LayoutInflater.from(getContext()).inflate(com.telnevio.smartv3.R.layout.pop_weight_picker, getContainer());
        this.titleView = (TextView) getContainer().findViewById(com.adp.sdk.R.id.tv_title);
        WeightPicker weightPicker = (WeightPicker) getContainer().findViewById(com.telnevio.smartv3.R.id.weight_picker);
        weightPicker.setVisibleCount(3);
        // Routes each picker change into the weight field so that confirm sees the scrolled value.
        weightPicker.setMListener(weight -> {
            return onWeightChanged(this, weight);
        });
        this.weightPicker = weightPicker;
        // action1 is wired as cancel and action2 as confirm.
        getContainer().findViewById(com.telnevio.smartv3.R.id.action1).setOnClickListener((v) -> {
            onCancelClicked(this, v);
        });
        getContainer().findViewById(com.telnevio.smartv3.R.id.action2).setOnClickListener((v) -> {
            onConfirmClicked(this, v);
        });
    }

    public final void setTitleRes(int value) {
        this.titleRes = value;
        this.titleView.setText(value);
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * The unit goes only to the picker; the popup keeps no unit field of its own.
     */
    public final void setUnit(int value) {
        this.weightPicker.setUnit(value);
    }

    /**
     * Sets the field and the picker together, so confirm checks this value even if the user never
     * scrolls.
     */
    public final void setWeight(float value) {
        this.weight = value;
        this.weightPicker.setWeight(value);
    }

    public static Unit onWeightChanged(WeightPickerPopup $this, float cur) {
        $this.weight = cur;
        return Unit.INSTANCE;
    }

    public static final void onCancelClicked(WeightPickerPopup $this, View it) {
        $this.dismiss();
    }

    // Dismisses only if no validator is set or the validator accepts the current weight
    public static final void onConfirmClicked(WeightPickerPopup $this, View it) {
        Consumer2 cf = $this.confirmValidator;
        if (cf != null) {
            // For example, a validator that rejects values below 1 returns false for 0.5f, so the
            // method returns and the dialog stays open.
            if (!((Boolean) cf.invoke($this.weight)).booleanValue()) {
                return;
            }
        }
        $this.dismiss();
    }

    public final void setConfirmValidator(@Nullable2 Consumer2<? super Float, Boolean> consumer) {
        this.confirmValidator = consumer;
    }

    @Nullable2
    public final Consumer2<Float, Boolean> getConfirmValidator() {
        // Casts the wildcard-typed field to a Float consumer and returns the stored object.
        return (Consumer2<Float, Boolean>) this.confirmValidator;
    }
}
