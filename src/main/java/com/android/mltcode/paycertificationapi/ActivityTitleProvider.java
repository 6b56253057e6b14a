package com.android.mltcode.paycertificationapi;

import android.app.Activity;

/**
 * Provides a title for an Activity.
 */
public interface ActivityTitleProvider {
    /**
     * Implementations return a title for the given activity; null handling is unspecified.
     */
    String titleFor(Activity activity);
}
