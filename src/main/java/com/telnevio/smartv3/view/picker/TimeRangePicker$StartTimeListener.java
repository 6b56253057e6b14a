/*
 * Stores the start wheel's new hour and minute in the range picker before the base listener
 * reports all four values, so the report includes them.
 */
package com.telnevio.smartv3.view.picker;

public final class TimeRangePicker$StartTimeListener extends TimeRangePicker.TimeChangeListener {
    public final TimeRangePicker picker;

    public TimeRangePicker$StartTimeListener(TimeRangePicker picker) {
        picker.super();
        this.picker = picker;
    }

    @Override
    public void onTimeChanged(int hour, int min) {
        TimeRangePicker.setStartHour(this.picker, hour);
        TimeRangePicker.setStartMinute(this.picker, min);
        super.onTimeChanged(hour, min);
    }
}
