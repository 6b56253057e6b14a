/*
 * Runnable that fires one ad monitoring request. It replaces macro placeholders in the tracking
 * URL using the monitor's extras and logs a trace event named after the monitor type. It then
 * sends the expanded URL with a user agent through the config's listener and gives a
 * CallbackDispatcher the request details for the outcome.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;

import com.pririrex.exposer.achieve.AdMonitorType;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class MonitorRequestTask implements Runnable {
    public final ClickMonitorTask monitor;
    public final String url;
    public final String host;
    public final String urlHash;

    public MonitorRequestTask(ClickMonitorTask monitor, String url, String host, String urlHash) {
        this.monitor = monitor;
        this.url = url;
        this.host = host;
        this.urlHash = urlHash;
    }

    @Override
    public final void run() {
        ClickMonitorTask monitor = this.monitor;
        String url = this.url;
        String host = this.host;
        String urlHash = this.urlHash;
        JSONObject extras = monitor.extras;
        String finalUrl = url;
        if (extras != null) {
            JSONObject macroArgs = extras.optJSONObject("macroArgs");
            String url2 = url;
            // Each key in macroArgs is replaced literally by its value, in iteration order, and
            // empty keys or values are skipped. For example, key "__TS__" with value "123" turns
            // "a?t=__TS__" into "a?t=123". With no extras, no macroArgs or a null url, the URL is
            // sent unchanged.
            if (url2 != null && macroArgs != null) {
                Iterator<String> keys = macroArgs.keys();
                while (keys.hasNext()) {
                    String macro = keys.next();
                    String optString = macroArgs.optString(macro);
                    if (!TextUtils.isEmpty(macro) && !TextUtils.isEmpty(optString)) {
                        url2 = url2.replace(macro, optString);
                    }
                }
                finalUrl = url2;
            }
        }
        ExposeParams exposeParams = monitor.exposeParams;
        AdMonitorType monitorType = monitor.monitorType;
        // Any other monitor type, null included, is logged as tanx_interact_request.
        String logAction = (monitorType == AdMonitorType.CLICK) ? "tanx_click_request" : monitorType == AdMonitorType.EXPOSE ? "tanx_expose_request" : monitorType == AdMonitorType.INTERACT_DEDUPLICATION ? "tanx_interact_deduplication_request" : "tanx_interact_request";
        if (exposeParams == null) {
            DebugLog.log(logAction, "AdMonitorExtraParams is null");
        } else {
            HashMap args = MonitorArgsBuilder.buildArgs(exposeParams);
            args.put("host", host);
            args.put("url_hash", urlHash);
            TanxTraceLogger.trace(logAction, args);
        }
        // Keeps both the raw and the macro-expanded URL, along with the type, host and hash.
        MonitorRequestInfo requestInfo = new MonitorRequestInfo(url, finalUrl, monitorType, host, urlHash);
        requestInfo.extras = monitor.extras;
        new UserAgentRequester(monitor.config.listener).sendWithUserAgent(finalUrl, new CallbackDispatcher(requestInfo, false));
    }
}
