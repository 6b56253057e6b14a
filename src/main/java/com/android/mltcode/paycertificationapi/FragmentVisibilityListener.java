/*
 * Listener told whether a fragment has become visible or hidden.
 */
package com.android.mltcode.paycertificationapi;

/**
 * FragmentVisibilityListener
 */
public interface FragmentVisibilityListener {
    void onFragmentVisibilityChanged(boolean isVisible);
}
