/*
 * Three int status constants: 0 for idle, 1 for active and 2 for done.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Integer status codes.
 */
public class StatusCodes {
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_ACTIVE = 1;

    public static final int STATUS_DONE = 2;
}
