package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Xo0;

/**
 * Callback interface that receives messages.
 */
public interface MessageListener2 {

	/**
	 * Called with a message.
	 * @param mesg the message.
	 */
	void onMessage(Xo0 mesg);
}
