/*
 * Immutable snapshot of builder settings that wraps the builder's listener and callback in list
 * and page configs.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public final class MonitorConfig2 {

    public final boolean reportOnStart;
    public final boolean reportOnEnd;
    public final List monitorTypes;
    public final ListConfig listConfig;
    public final PageConfig pageConfig;
    public final String appKey;
    public final String monitorUrl;

    public MonitorConfig2(MonitorConfigBuilder builder) {
        this.reportOnStart = builder.reportOnStart;
        this.reportOnEnd = builder.reportOnEnd;
        this.monitorTypes = builder.monitorTypes;
        this.listConfig = new ListConfig(builder.listener);
        this.pageConfig = new PageConfig(builder.callback);
        this.appKey = builder.appKey;
        this.monitorUrl = builder.monitorUrl;

        // Building also overwrites process-wide static state, the debug flag and timeout, so the
        // most recently built config wins.
        DebugLog.debugEnabled = builder.enabled;
        RuntimeSettings.timeoutMillis = builder.timeoutMillis;
    }

}
