package com.android.mltcode.paycertificationapi;

/**
 * A pair of a value and its bitmask.
 */
public interface MaskValuePair {

	/**
	 * Returns the bitmask.
	 *
	 * @return a bitmask.
	 */
	int getMask();


	/**
	 * Returns the value.
	 *
	 * @return an integer value.
	 */
	int getValue();
}
