/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.android.mltcode.paycertificationapi;

public interface ApiMarker4 {}
