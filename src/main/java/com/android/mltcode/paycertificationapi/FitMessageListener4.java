/*
 * Single-method callback that receives com.garmin.fit XO objects through onMessage.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.XO;

public interface FitMessageListener4 {
    void onMessage(XO message);
}
