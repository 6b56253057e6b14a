/*
 * AdStatus that holds an ItemList. isActive always returns false, getList returns the list it was
 * given, and toString keeps Object's default form.
 */
package com.android.mltcode.paycertificationapi;

public final class ListWrapper implements AdStatus {
    @NonNull2
    public final ItemList list;

    @Override
    public boolean isActive() {
        return false;
    }

    public ListWrapper(@NonNull2 ItemList list) {
        this.list = list;
    }

    @Override
    @NonNull2
    public String toString() {
        return super.toString();
    }

    @NonNull2
    @Override
    public ItemList getList() {
        return list;
    }

}
