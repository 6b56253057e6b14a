/*
 * Stores the decimal wheel's position as the tenths digit in slot 1 of the shared selection array,
 * then the base listener reports the weight.
 */
package com.telnevio.smartv3.view.picker;

public final class WeightPicker$DecimalWheelListener extends WeightPicker.WeightWheelListener {
    public final WeightPicker picker;

    public WeightPicker$DecimalWheelListener(WeightPicker picker) {
        picker.super();
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int position) {
        WeightPicker.getSelection(this.picker)[1] = position;
        super.onItemSelected(position);
    }
}
