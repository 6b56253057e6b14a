/*
 * Runnable that, when run, calls onBefore on the callback it was given. The constructor stores a
 * tanxc_if argument in a ResultCall field, so that argument must be usable as a ResultCall.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.net.okhttp.tanxc_if;

public final class ResultCallRunner implements Runnable {
    public final ResultCall resultCall;

    public ResultCallRunner(tanxc_if resultCall) {
        this.resultCall = resultCall;
    }

    @Override
    public final void run() {
        resultCall.onBefore();
    }
    
}
