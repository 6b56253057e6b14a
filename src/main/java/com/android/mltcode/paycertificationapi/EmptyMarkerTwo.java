/*
 * An empty final class, without any fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyMarkerTwo {
}
