/*
 * Declares a final class with no fields, methods or nested types.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyMarkers {
}
