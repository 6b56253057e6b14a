/*
 * Single-method callback handed an xOOOX field on each update.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xOOOX;

public interface FitFieldListener {
    void onFieldUpdate(xOOOX field);
}
