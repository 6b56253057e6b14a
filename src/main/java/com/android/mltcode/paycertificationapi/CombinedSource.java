/*
 * Marker type joining PrimarySource and SecondarySource, adding no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public interface CombinedSource extends PrimarySource, SecondarySource {
}
