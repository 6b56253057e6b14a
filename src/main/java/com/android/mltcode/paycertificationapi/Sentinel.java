/*
 * Empty final class with no members, state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class Sentinel {
}
