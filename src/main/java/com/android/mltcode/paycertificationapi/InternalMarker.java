/*
 * Empty marker interface, limited by the annotation to same-library use.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})

public interface InternalMarker {
}
