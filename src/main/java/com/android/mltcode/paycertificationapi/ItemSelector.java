/*
 * Holds a Context, a growable list of SelectableItem entries and a selected index, each exposed
 * through plain getters and setters. Nothing ties the index to the list, so setSelectedIndex
 * accepts any int.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ItemSelector {

    public Context context;
    public List<SelectableItem> items;
    /**
     * Starts at 0, even while the list is empty.
     */
    public int selectedIndex;

    public ItemSelector(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public List<SelectableItem> getItems() {
        return items;
    }

    public SelectableItem getItemAt(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to size minus one.
        return items.get(position);
    }

    public void addItem(SelectableItem item) {
        items.add(item);
    }

    public Context getContext() {
        return context;
    }

    public void removeItem(SelectableItem item) {
        items.remove(item);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
