/*
 * Declares an empty final class; no fields, no methods declared.
 */
package com.android.mltcode.paycertificationapi;

public final class VoidMarker {
}
