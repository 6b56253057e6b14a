/*
 * Callbacks for start, stop, resume and pause events and for size changes.
 */
package com.android.mltcode.paycertificationapi;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onSizeChanged(int width, int height);
}
