package com.android.mltcode.paycertificationapi;

import com.garmin.fit.O00XxXI;

/**
 * ResultListener3
 */
public interface ResultListener3 {

    /**
     * Called with one O00XxXI result per delivery.
     */
    void onResult(O00XxXI result);
}
