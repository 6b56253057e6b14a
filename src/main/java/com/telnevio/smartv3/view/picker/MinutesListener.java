/*
 * Minutes wheel callback that stores the position itself as minutes, since item 0 is "00", then
 * lets the base listener report hours times sixty plus minutes.
 */
package com.telnevio.smartv3.view.picker;

public final class MinutesListener extends DurationPicker.DurationSelectionListener {
    public final DurationPicker durationPicker;

    public MinutesListener(DurationPicker durationPicker) {
        durationPicker.super();
        this.durationPicker = durationPicker;
    }

    @Override
    public void onItemSelected(int position) {
        this.durationPicker.setMinutes(position);
        super.onItemSelected(position);
    }
}
