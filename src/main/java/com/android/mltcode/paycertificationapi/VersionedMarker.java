/*
 * Marker interface that adds no members to BaseMarker and only carries three annotations.
 */
package com.android.mltcode.paycertificationapi;

@MarkerAnnotation
@VersionMarker
@SinceVersion(version = "1.3")
public interface VersionedMarker extends BaseMarker {
}
