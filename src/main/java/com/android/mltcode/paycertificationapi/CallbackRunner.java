/*
 * Adapts a callback into a Runnable: each run calls onBefore on the stored ResultCall, on
 * whichever thread executes it.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.net.okhttp.tanxc_for;

public final class CallbackRunner implements Runnable {
    public final ResultCall callback;

    public CallbackRunner(tanxc_for callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onBefore();
    }
}
