/*
 * Single-method callback that receives one event value of the imported type.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.x0OxxIOxX;

public interface FitEventListener2 {
   void onEvent(final x0OxxIOxX event);
}
