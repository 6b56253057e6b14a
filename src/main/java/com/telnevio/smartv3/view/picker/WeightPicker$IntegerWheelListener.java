/*
 * Stores the integer wheel's position, an offset from the unit's minimum, in slot 0 of the shared
 * selection array before the base report.
 */
package com.telnevio.smartv3.view.picker;

public final class WeightPicker$IntegerWheelListener extends WeightPicker.WeightWheelListener {
    public final WeightPicker picker;

    public WeightPicker$IntegerWheelListener(WeightPicker picker) {
        picker.super();
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int position) {
        WeightPicker.getSelection(this.picker)[0] = position;
        super.onItemSelected(position);
    }
}
