/*
 * Defines a final, memberless class that cannot be subclassed and carries no state.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyMarkerB {
}
