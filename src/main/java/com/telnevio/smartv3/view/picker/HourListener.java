/*
 * Stores the hour wheel's index on its TimePicker first, so the base listener's time report
 * already includes the new hour.
 */
package com.telnevio.smartv3.view.picker;

public final class HourListener
        extends TimePicker.TimeChangeListener {

    public final TimePicker owner;

    public HourListener(TimePicker owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        TimePicker.setHour(owner, position);
        super.onItemSelected(position);
    }
}
