/*
 * Empty marker interface; lint flags any use outside its own library.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScoped {
}
