/*
 * Four int state codes, from idle at 0 to finished at 3, with no behavior attached.
 */
package com.android.mltcode.paycertificationapi;

public final class StateConstants2 {
    public static final int STATE_IDLE = 0;

    public static final int STATE_STARTED = 1;

    public static final int STATE_PAUSED = 2;

    public static final int STATE_FINISHED = 3;
}
