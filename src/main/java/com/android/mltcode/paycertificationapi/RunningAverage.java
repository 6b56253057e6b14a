/*
 * Keeps a running sum and sample count and returns their quotient as the mean.
 */
package com.android.mltcode.paycertificationapi;

public class RunningAverage {
	public float total = 0f;
	public int count = 0;

	/**
	 * With no samples this gives 0 rather than NaN.
	 */
	public float average() {
		if (count == 0)
			return 0f;
		else
			return total / (float)count;
	}

	public void addSample (float value) {
		total += value;
		++count;
		// halve both sums before the counter overflows
		if (count == Integer.MAX_VALUE) {
			total /= 2;
			count /= 2;
		}
	}
}
