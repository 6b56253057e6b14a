/*
 * Marker interface with no methods; implementing it adds only the type.
 */
package com.android.mltcode.paycertificationapi;

public interface TaskMarker {
}
