/*
 * Stores the minute wheel's index, which equals the minute, on its TimePicker before the base
 * listener reports the updated time.
 */
package com.telnevio.smartv3.view.picker;

public final class MinuteListener
        extends TimePicker.TimeChangeListener {

    public final TimePicker owner;

    public MinuteListener(TimePicker owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        TimePicker.setMinute(owner, position);
        super.onItemSelected(position);
    }
}
