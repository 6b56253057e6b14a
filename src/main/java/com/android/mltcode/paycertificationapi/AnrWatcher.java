/*
 * Periodically reports an ANR to the reporter until one report is accepted. The constructor
 * records the trace file's current modification time, posts resetTask and schedules this object to
 * run repeatedly on the TaskScheduler. Each run sends code 200 with the trace path when
 * /data/anr/traces.txt exists and is readable, and otherwise sends code 100 with a null path. A
 * true result from the reporter sets the volatile reported flag, which stops further reports until
 * resetTask clears it.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;

public class AnrWatcher implements Runnable {
    public final AnrReporter reporter;
    public long lastTraceModified;
    public volatile boolean reported = false;
    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            AnrWatcher.this.reported = false;
        }
    };

    public AnrWatcher(AnrReporter reporter) {
        this.reporter = reporter;
        this.lastTraceModified = getTraceLastModified();
        SettingsHelper.init(2L);
        // Clear the reported flag just before the first periodic check runs.
        TaskScheduler.getInstance().postDelayed(4500L, this.resetTask);
        TaskScheduler.getInstance().schedule(5000L, this, 40, 5000L);
    }

    public final long getTraceLastModified() {
        File traceFile = new File("/data/anr/traces.txt");
        return traceFile.exists() ? traceFile.lastModified() : 0;
    }

    public final boolean hasTraceFile() {
        File traceFile = new File("/data/anr/traces.txt");
        return traceFile.exists() && traceFile.canRead();
    }

    @Override
    public void run() {
        if (!this.reported) {
            String stackPath = null;
            if (hasTraceFile()) {
                stackPath = "/data/anr/traces.txt";
            }
            if (this.reporter.report(stackPath != null ? 200 : 100, stackPath, 25)) {
                this.reported = true;
            }
        }
    }
}
