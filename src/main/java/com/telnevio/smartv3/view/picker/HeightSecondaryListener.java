/*
 * Writes the inch wheel's position, 0 to 11, to values[1] first, so the base listener's imperial
 * centimetre report uses the new inches.
 */
package com.telnevio.smartv3.view.picker;

public final class HeightSecondaryListener
        extends HeightPicker.HeightChangeListener {

    public final HeightPicker picker;

    public HeightSecondaryListener(HeightPicker picker) {
        picker.super();
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int position) {
        HeightPicker.getValues(picker)[1] = position;
        super.onItemSelected(position);
    }
}
