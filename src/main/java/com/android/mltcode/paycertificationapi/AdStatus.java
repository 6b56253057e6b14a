/*
 * Read-only view of a possibly null item list and an active flag.
 */
package com.android.mltcode.paycertificationapi;

public interface AdStatus {
    @Nullable2
    ItemList getList();

    boolean isActive();
}
