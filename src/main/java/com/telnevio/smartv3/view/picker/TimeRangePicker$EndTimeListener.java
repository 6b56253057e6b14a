/*
 * Stores the end wheel's new hour and minute in the range picker before the base listener reports
 * all four values, so the report includes them.
 */
package com.telnevio.smartv3.view.picker;

public final class TimeRangePicker$EndTimeListener extends TimeRangePicker.TimeChangeListener {
    public final TimeRangePicker picker;

    public TimeRangePicker$EndTimeListener(TimeRangePicker picker) {
        picker.super();
        this.picker = picker;
    }

    @Override
    public void onTimeChanged(int hour, int min) {
       TimeRangePicker.setEndHour(this.picker, hour);
       TimeRangePicker.setEndMinute(this.picker, min);
       super.onTimeChanged(hour, min);
    }
}
