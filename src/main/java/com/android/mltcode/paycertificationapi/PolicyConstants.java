/*
 * Empty final class; it declares no members and cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class PolicyConstants {}
