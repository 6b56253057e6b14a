/*
 * Contract for error codes exposing a code and a message, plus interface constants shared by every
 * implementer.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Specify the interface of error code.
 */
public interface ErrorCodeSpec {
    @Override
    String toString();

    int getCode();

    String getMessage();

    LogListener DEFAULT_INSTANCE = new DefaultLogListener();

    int CODE = initCode();

    static int initCode() {
        return 71;
    }
}
