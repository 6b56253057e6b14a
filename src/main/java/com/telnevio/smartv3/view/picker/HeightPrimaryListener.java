/*
 * Writes the primary wheel's position to the picker's values[0] first, so the base listener's
 * centimetre report uses the new selection.
 */
package com.telnevio.smartv3.view.picker;

public final class HeightPrimaryListener
        extends HeightPicker.HeightChangeListener {

    public final HeightPicker picker;

    public HeightPrimaryListener(HeightPicker picker) {
        picker.super();
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int position) {
        HeightPicker.getValues(picker)[0] = position;
        super.onItemSelected(position);
    }
}
