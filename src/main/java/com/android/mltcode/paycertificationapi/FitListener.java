/*
 * Declares a callback that takes one com.garmin.fit xoIxX message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xoIxX;

public interface FitListener {
    void onFitMessage(xoIxX message);
}
