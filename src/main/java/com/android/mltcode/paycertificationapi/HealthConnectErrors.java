package com.android.mltcode.paycertificationapi;

import android.health.connect.HealthConnectException;

/**
 * Java utility methods for interpreting exceptions thrown from the Health Connect library.
 */
public final class HealthConnectErrors {

    /** Returns the error message for the given {@link HealthConnectException} */
    public static String errorMessage(HealthConnectException exception) {
        // Returns the exception's message unchanged, which may be null.
        return exception.getMessage();
    }
}
