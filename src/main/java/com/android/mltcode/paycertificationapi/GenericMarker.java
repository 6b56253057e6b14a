/*
 * Empty generic interface with type parameter R and no methods.
 */
package com.android.mltcode.paycertificationapi;

public interface GenericMarker<R> {
}
