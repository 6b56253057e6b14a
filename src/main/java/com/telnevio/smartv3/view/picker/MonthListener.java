/*
 * Month wheel callback that stores position plus one as the month, rebuilds the lists through
 * updateWheels, and then reports the possibly clamped date.
 */
package com.telnevio.smartv3.view.picker;

public final class MonthListener extends DatePicker.DateSelectionListener {
    public final DatePicker datePicker;

    public MonthListener(DatePicker datePicker) {
        datePicker.super();
        this.datePicker = datePicker;
    }

    @Override
    public void onItemSelected(int position) {
        this.datePicker.setMonth(position + 1);
        this.datePicker.updateWheels();
        super.onItemSelected(position);
    }
}
