/*
 * Interface for initializing with an int and for querying the initialized, active and state
 * values.
 */
package com.android.mltcode.paycertificationapi;

public interface Lifecycle2 {

	void initialize(int paramInt);

	boolean isInitialized();

	boolean isActive();

	int getState();
}
