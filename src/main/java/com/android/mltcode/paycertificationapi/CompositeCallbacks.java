/*
 * Bundles three callback interfaces into one type and adds no members.
 */
package com.android.mltcode.paycertificationapi;

public interface CompositeCallbacks extends AsyncClearable, StateCallbacks, EventCallbacks {
}
