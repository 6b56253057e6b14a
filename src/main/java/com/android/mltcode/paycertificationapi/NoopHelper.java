/*
 * Provides a static noop method whose body does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class NoopHelper { public static void noop() { } }
