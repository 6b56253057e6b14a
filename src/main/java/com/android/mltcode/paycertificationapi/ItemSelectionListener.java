/*
 * Callback interface that receives the position of a selected item.
 */
package com.android.mltcode.paycertificationapi;

public interface ItemSelectionListener {
    void onItemSelected(int pos);
}
