/*
 * Forwards ad events, statuses and callbacks to the delegate ExposeCallback by posting task
 * objects to a Handler. The Handler is created on the first post and reused for every later one.
 * It runs on the delegate's looper if the delegate reports one, and otherwise on the posting
 * thread's looper. Nothing is posted while delegate is null.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;

import com.pririrex.exposer.achieve.AdMonitorType;

public final class AdEventDispatcher implements ExposeCallback {
    /**
     * Set lazily under the instance lock. Later changes to delegate do not rebuild it, so the
     * looper chosen on the first post stays in use.
     */
    public Handler handler;
    public ExposeCallback delegate;

    @Override
    public final void postAdEvent(int code, String message, String detail, AdMonitorType adMonitorType, MonitorArgs monitorArgs) {
        if (delegate != null) {
            Handler handler;
            // The lock stops two threads from each creating a Handler. Copying it to a local lets
            // the post run outside the lock.
            synchronized (this) {
                if (this.handler == null) {
                    this.handler = new Handler(getLooper());
                }
                handler = this.handler;
            }
            handler.post(new AdEventTask(this, code, message, detail, adMonitorType, monitorArgs
            ));
        }
    }

    // Uses the delegate's looper when it has one, otherwise the current thread's looper.
    @Override
    public final Looper getLooper() {
        ExposeCallback callback = delegate;
        return (callback == null || callback.getLooper() == null) ? Looper.myLooper() : callback.getLooper();
    }

    @Override
    public final void postAdStatus(int code, String message, String detail, AdMonitorType adMonitorType, MonitorArgs monitorArgs) {
        if (delegate != null) {
            Handler handler;
            synchronized (this) {
                if (this.handler == null) {
                    this.handler = new Handler(getLooper());
                }
                handler = this.handler;
            }
            handler.post(new AdStatusTask(this, code, message, detail, adMonitorType, monitorArgs
            ));
        }
    }

    @Override
    public final void postAdCallback(AdMonitorType adMonitorType, String message, MonitorArgs monitorArgs) {
        if (delegate != null) {
            Handler handler;
            synchronized (this) {
                if (this.handler == null) {
                    this.handler = new Handler(getLooper());
                }
                handler = this.handler;
            }
            handler.post(new AdCallbackTask(this, message, adMonitorType, monitorArgs
            ));
        }
    }
}
