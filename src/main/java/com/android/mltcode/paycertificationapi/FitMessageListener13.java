package com.android.mltcode.paycertificationapi;

import com.garmin.fit.IIX0;

public interface FitMessageListener13 {

  /**
   * Having one method means a lambda can serve as the listener.
   */
  void onMessage(IIX0 mesg);
}
