/*
 * Empty interface marked RestrictTo LIBRARY, so lint flags its use from outside its own library.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnlyApi2 {
}
