/*
 * Callback whose onRecord is invoked with a single record message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.O0xOxO;

public abstract interface RecordListener {
  public abstract void onRecord(O0xOxO message);
}
