/*
 * Declares an empty interface that RestrictTo limits to use inside its own library.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnlyApi {
}
