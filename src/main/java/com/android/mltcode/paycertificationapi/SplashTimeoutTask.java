/*
 * Runnable that logs a splash timeout message with the presenter's syncReq value, then tells the
 * presenter's load listener that the request timed out.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.ad.ad.feed.tanxc_byte;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;

/**
 * 开屏请求超时任务。
 */
public final class SplashTimeoutTask implements Runnable {

    public final SplashAdPresenter presenter;

    public SplashTimeoutTask(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        tanxc_byte.tanxc_do(new StringBuilder("开屏请求超时 syncReq= "), presenter.syncReq,
                "SplashAdPresenter");

        // The listener is read at run time and the callback is skipped when it is null, so a
        // cleared listener gets no call.
        ITanxAdLoader.BaseAdLoadListener listener = presenter.adLoadListener;
        if (listener != null) {
            listener.onTimeOut();
        }
    }
}
