/*
 * Year wheel callback that sets the year to startYear plus the position, rebuilds the month and
 * day lists for that year, and then reports the resulting date.
 */
package com.telnevio.smartv3.view.picker;

public final class YearListener extends DatePicker.DateSelectionListener {
    public final DatePicker datePicker;

    public YearListener(DatePicker datePicker) {
        datePicker.super();
        this.datePicker = datePicker;
    }

    @Override
    public void onItemSelected(int position) {
        this.datePicker.setYear(this.datePicker.getStartYear() + position);
        this.datePicker.updateWheels();
        super.onItemSelected(position);
    }
}
