/*
 * Checks a monitor URL list, traces an event keyed by monitor type and outcome, then runs an
 * exposure-style or click-style task and returns its result. Exceptions thrown anywhere in the
 * body are caught, traced with their message and returned as INTERNAL_ERROR. Each trace builds its
 * fields from args through MonitorArgsBuilder.
 */
package com.android.mltcode.paycertificationapi;

import com.pririrex.exposer.achieve.AdMonitorCommitResult;
import com.pririrex.exposer.achieve.AdMonitorType;

import java.util.HashMap;
import java.util.List;

public abstract class MonitorCommitter {

    public static AdMonitorCommitResult commitMonitor(AdMonitorType adMonitorType, List urls, MonitorArgs args) {
        String traceKey;
        try {

            if (DebugLog.debugEnabled) {
                DebugLog.print("utArgs", args.toString());
            }

            // Null or empty urls never reach a task: an error event carrying a fixed message is
            // traced and PARAMS_ERROR returned.
            if (urls == null || urls.isEmpty()) {

                // Any type other than CLICK or EXPOSE uses the interact key.
                if (adMonitorType == AdMonitorType.CLICK) {
                    traceKey = "tanx_click_invoke_error";
                } else if (adMonitorType == AdMonitorType.EXPOSE) {
                    traceKey = "tanx_expose_invoke_error";
                } else {
                    traceKey = "tanx_interact_invoke_error";
                }
                HashMap fields = MonitorArgsBuilder.buildArgs(args);
                fields.put("errorMsg", "urls is empty");
                MonitorTracker.trace(traceKey, fields);
                return AdMonitorCommitResult.PARAMS_ERROR;
            }

            if (adMonitorType == AdMonitorType.CLICK) {
                traceKey = "tanx_click_invoke_success";
            } else if (adMonitorType == AdMonitorType.EXPOSE) {
                traceKey = "tanx_expose_invoke_success";
            } else {
                traceKey = "tanx_interact_invoke_success";
            }

            // Success is traced before the task runs, so it records the invocation, not the task's
            // outcome.
            HashMap fields = MonitorArgsBuilder.buildArgs(args);
            MonitorTracker.trace(traceKey, fields);

            // INTERACT_DEDUPLICATION shares the exposure task; CLICK and every other type go to
            // the click task.
            if (adMonitorType == AdMonitorType.EXPOSE || adMonitorType == AdMonitorType.INTERACT_DEDUPLICATION) {
                return new ExposeMonitorTask(adMonitorType, urls, args).execute();
            } else {
                return new ClickMonitorTask(adMonitorType, urls, args).execute();
            }

        } catch (Exception e) {
            e.printStackTrace();

            String errMsg = e.getMessage();

            // Error keys follow the same type mapping as the empty-urls branch.
            if (adMonitorType == AdMonitorType.CLICK) {
                traceKey = "tanx_click_invoke_error";
            } else if (adMonitorType == AdMonitorType.EXPOSE) {
                traceKey = "tanx_expose_invoke_error";
            } else {
                traceKey = "tanx_interact_invoke_error";
            }
            HashMap fields = MonitorArgsBuilder.buildArgs(args);
            fields.put("errorMsg", errMsg);
            MonitorTracker.trace(traceKey, fields);
            return AdMonitorCommitResult.INTERNAL_ERROR;
        }
    }
}
