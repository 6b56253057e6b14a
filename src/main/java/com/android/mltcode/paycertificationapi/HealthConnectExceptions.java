/*
 * Reads the numeric error code from a Health Connect exception.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.HealthConnectException;

public final class HealthConnectExceptions {
    public static int getErrorCode(HealthConnectException exception) {
        return exception.getErrorCode();
    }
}
