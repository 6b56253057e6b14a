/*
 * Empty final class whose Kotlin deprecation at HIDDEN level keeps Kotlin source from referencing
 * it.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.DeprecationLevel;

@kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Inserted into generated code and should not be used directly")
public final class HiddenGeneratedMarker {
}
