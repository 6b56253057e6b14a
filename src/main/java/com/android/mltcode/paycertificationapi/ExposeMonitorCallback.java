/*
 * Exposure monitor callback that logs each result under ExposeManager and reports it through
 * TanxExposerUt. It passes along the utArgs JSON object taken from monitorArgs. Calls with null
 * monitorArgs are ignored entirely, with neither a log line nor a report.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Looper;

import com.alimm.tanx.core.ut.impl.TanxExposerUt;
import com.alimm.tanx.core.utils.LogUtils;
import com.pririrex.exposer.achieve.AdMonitorType;

public final class ExposeMonitorCallback implements ExposeCallback {
    @Override
    public final void onExposeSuccess(AdMonitorType type, String url, MonitorArgs monitorArgs) {
        if (monitorArgs != null) {
            LogUtils.d("ExposeManager",
                "onExposeSuccess:url=" + url + ";exposeParams=" + monitorArgs.toString());
            TanxExposerUt.sendMonitorSuc(type, url, monitorArgs.optJSONObject("utArgs"));
        }
    }

    /**
     * Reported through sendMonitorFail with the code and message, exactly as onExposeTempFail
     * does.
     */
    @Override
    public final void onExposeFailed(int code, String msg, String url, AdMonitorType type,
                               MonitorArgs monitorArgs) {
        if (monitorArgs != null) {
            LogUtils.d("ExposeManager",
                "onExposeTempFail:url=" + url + ";exposeParams=" + monitorArgs.toString()
                    + ";msg=" + msg
                    + ";code=" + code);
            TanxExposerUt.sendMonitorFail(type, url, code, msg, monitorArgs.optJSONObject("utArgs"));
        }
    }

    @Override
    public final void onExposeTempFail(int code, String msg, String url, AdMonitorType type,
                                 MonitorArgs monitorArgs) {
        if (monitorArgs != null) {
            LogUtils.d("ExposeManager",
                "onExposeTempFail:url=" + url + ";exposeParams=" + monitorArgs.toString()
                    + ";msg=" + msg
                    + ";code=" + code);
            TanxExposerUt.sendMonitorFail(type, url, code, msg, monitorArgs.optJSONObject("utArgs"));
        }
    }

    /**
     * Always returns the main looper, whichever thread asks.
     */
    @Override
    public final Looper getLooper() {
        return Looper.getMainLooper();
    }
}
