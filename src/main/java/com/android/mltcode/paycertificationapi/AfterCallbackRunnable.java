/*
 * Runnable that, when run, reads the holder's current ResultCall and calls its onAfter, skipping
 * the call when the callback is null; the holder itself must be non-null.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;

/**
 * AfterCallbackRunnable
 */
public final class AfterCallbackRunnable implements Runnable {
    public final CallbackHolder holder;

    public AfterCallbackRunnable(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ResultCall callback = holder.callback;
        if (callback != null) {
            //结束回调
            callback.onAfter();
        }
    }
}
