/*
 * Empty interface; RestrictTo limits its use to the same library.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnly {
}
