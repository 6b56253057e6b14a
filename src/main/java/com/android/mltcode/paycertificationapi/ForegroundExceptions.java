/*
 * Casts an arbitrary object to ForegroundServiceStartNotAllowedException. Null passes through, and
 * any other type throws ClassCastException.
 */
package com.android.mltcode.paycertificationapi;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundExceptions {

    public static ForegroundServiceStartNotAllowedException castForegroundException(Object exception) {
        return (ForegroundServiceStartNotAllowedException) exception;
    }
}
