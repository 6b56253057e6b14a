/*
 * Tells whether a View has click listeners through View.hasOnClickListeners; view must be
 * non-null.
 */
package com.android.mltcode.paycertificationapi;

import android.view.View;

public class ViewClickHelper {
    public static boolean hasClickListeners(View view) {
        return view.hasOnClickListeners();
    }
}
