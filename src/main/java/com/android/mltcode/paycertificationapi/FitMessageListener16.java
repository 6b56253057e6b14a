/*
 * Single-method callback that receives one message value of the imported type.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.xoIxX;

public interface FitMessageListener16 {
   void onMessage(final xoIxX message);
}
