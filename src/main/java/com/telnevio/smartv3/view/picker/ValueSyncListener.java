/*
 * Keeps IntValuePicker.value in step with the wheel: it converts the position to a value, stores
 * it and updates unit visibility before the base listener notifies.
 */
package com.telnevio.smartv3.view.picker;

public final class ValueSyncListener
        extends IntValuePicker.ValueChangeListener {

    public final IntValuePicker owner;

    public ValueSyncListener(IntValuePicker owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        IntValuePicker.setValue(owner, owner.toValue(position));
        IntValuePicker.refreshUnitVisibility(owner, position);
        super.onItemSelected(position);
    }
}
