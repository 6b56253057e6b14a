/*
 * Hours wheel callback that stores the position itself as hours, since item 0 is "00", then lets
 * the base listener report total minutes.
 */
package com.telnevio.smartv3.view.picker;

public final class HoursListener extends DurationPicker.DurationSelectionListener {
    public final DurationPicker durationPicker;

    public HoursListener(DurationPicker durationPicker) {
        durationPicker.super();
        this.durationPicker = durationPicker;
    }

    @Override
    public void onItemSelected(int position) {
        this.durationPicker.setHours(position);
        super.onItemSelected(position);
    }
}
