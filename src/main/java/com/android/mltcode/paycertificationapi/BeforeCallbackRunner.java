/*
 * A Runnable that calls onBefore on a stored ResultCall, so that step can be posted to another
 * thread.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.net.okhttp.tanxc_do;

public final class BeforeCallbackRunner implements Runnable {
    public final ResultCall call;

    /**
     * The constructor takes a tanxc_do and stores it as a ResultCall.
     */
    public BeforeCallbackRunner(tanxc_do resultCall) {
        this.call = resultCall;
    }

    @Override
    public final void run() {
        this.call.onBefore();
    }
}
