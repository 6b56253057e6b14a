/*
 * Single-method callback interface that receives an OOXIXo value through onRecord.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OOXIXo;

public interface FitRecordListener2 {

	void onRecord(OOXIXo record);
}
