/*
 * Declares a final class with no members and no behaviour at all.
 */
package com.android.mltcode.paycertificationapi;

public final class UnusedHolder {}
