/*
 * Static helpers for an on-device report store. Recording and removing entries do nothing, and the
 * database file can be deleted outright.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportDatabaseHelper {
    // No-op.
    public static void recordEvent(String key, List<Serializable> value) {
    }

    /**
     * The key is ignored, and each call returns a new, empty, thread-safe list.
     */
    public static List<Serializable> createSyncList(String key) {
        return Collections.synchronizedList(new ArrayList<Serializable>());
    }

    // No-op.
    public static void removeReport(String key) {
    }

    public static void deleteReportDatabase() {
        Context context = ContextHolder.getContext();
        // Without a context from ContextHolder the delete is skipped silently rather than failing.
        if (context == null) {
            return;
        }
        context.deleteDatabase("sdk_report.db");
    }

}
