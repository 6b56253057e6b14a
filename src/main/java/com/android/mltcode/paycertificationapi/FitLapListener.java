package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OO0;

/**
 * A listener interface for FIT file lap messages.
 *
 * <p>
 * Implementations receive callbacks as lap data is read from a FIT file.
 * </p>
 */
public interface FitLapListener {
	/**
	 * Called when a lap message is encountered.
	 *
	 * @param lap the FIT lap message containing lap data
	 */
	void onLap(OO0 lap);
}
