/*
 * Holds one process-wide object that owns an ActivityLifecycleTracker and a SystemStateCollector
 * for the given context. It passes a CrashReportBuilder to a collector chosen by fx value. init
 * must run before getInstance, which throws otherwise. enrich lazily creates one collector per
 * supported value and caches it. Every collector receives the same context, tracker and state
 * collector, so all collectors see one lifecycle history.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.u.nr.fx;

import java.util.HashMap;
import java.util.Map;

public class CrashContextAssembly {
    public Context context;
    public ActivityLifecycleTracker activityTracker;
    public SystemStateCollector stateCollector;
    /**
     * Filled by getOrCreateCollector. Unsupported values are never stored, so they are checked
     * again on every call.
     */
    public Map<fx, CrashCollector> collectorsByType =
            new HashMap<>();

    @SuppressLint("StaticFieldLeak")
    public static volatile CrashContextAssembly instance;

    public CrashContextAssembly(@NonNull Context context) {
        this.context = context;
        this.activityTracker = new ActivityLifecycleTracker(context);
        this.stateCollector = new SystemStateCollector(context);
    }

    public static CrashContextAssembly getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    /**
     * Creates the instance only when none exists; later calls, even with another context, keep the
     * first instance.
     */
    public static void init(Context appContext) {
        if (instance == null) {
            instance = new CrashContextAssembly(appContext);
        }
    }


    /**
     * A null type, or a type with no collector, returns the given builder unchanged. Otherwise the
     * method returns whatever the collector's assemble returns.
     */
    public CrashReportBuilder enrich(final fx type, final CrashReportBuilder builder) {
        if (type != null) {
            final CrashCollector collector = getOrCreateCollector(type);
            if (collector != null) {
               return  collector.assemble(builder);
            }
        }
        return builder;
    }

    @Nullable
    public final CrashCollector getOrCreateCollector(final fx type) {
        CrashCollector collector = collectorsByType.get(type);
        if (collector != null) {
            return collector;
        }

        switch (type) {
            case JAVA:
                collector = new JavaCrashCollector(context, activityTracker, stateCollector);
                break;
            case ANR:
                collector = new AnrCollector(context, activityTracker, stateCollector);
                break;
            case CUSTOM_JAVA:
                collector = new CustomJavaCrashCollector(context, activityTracker, stateCollector);
                break;
            default:
                break;
        }

        if (collector != null) {
            collectorsByType.put(type, collector);
        }
        return collector;
    }


}
