/*
 * Callback interface that is handed each XoI0Ixx0 message through onMessage.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.XoI0Ixx0;

public interface FitMessageListener9 {
   void onMessage(XoI0Ixx0 message);
}
