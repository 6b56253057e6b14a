/*
 * Day wheel callback that stores the 0-based position as a 1-based day, then lets the base
 * listener report the full date.
 */
package com.telnevio.smartv3.view.picker;

public final class DayListener extends DatePicker.DateSelectionListener {
    public final DatePicker datePicker;

    public DayListener(DatePicker datePicker) {
        datePicker.super();
        this.datePicker = datePicker;
    }

    @Override
    public void onItemSelected(int position) {
        this.datePicker.setDay(position + 1);
        super.onItemSelected(position);
    }
}
