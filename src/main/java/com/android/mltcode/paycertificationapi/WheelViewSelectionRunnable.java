/*
 * Reports a wheel view's selection: each run reads the view's selected item and its listener at
 * that moment, then hands the item to that listener.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.view.WheelView.WheelView;

public final class WheelViewSelectionRunnable implements Runnable {
    public WheelView wheelView;

    public WheelViewSelectionRunnable(WheelView loopview) {
        wheelView = loopview;
    }

    @Override
    public final void run()
    {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedItem());
    }
}
