/*
 * Empty final class with no members, holding no state and no behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedMarkerF {
}
