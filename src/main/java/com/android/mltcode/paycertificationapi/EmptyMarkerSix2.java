/*
 * Declares an empty final class, so it cannot be subclassed or extended.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyMarkerSix2 {
}
