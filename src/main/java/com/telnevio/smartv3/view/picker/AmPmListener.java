/*
 * Stores the AM/PM wheel's selected index on its TimePicker, then the base listener reports the
 * combined hour and minute.
 */
package com.telnevio.smartv3.view.picker;

public final class AmPmListener
        extends TimePicker.TimeChangeListener {

    public final TimePicker owner;

    public AmPmListener(TimePicker owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        TimePicker.setAmPm(owner, position);
        super.onItemSelected(position);
    }
}
