/*
 * Buffers log items and rotates cached log files for upload. Each write overload wraps its input
 * in a list and passes it to write(List). That method drops everything while
 * logSwitch.logWriteSwitch is false, schedules a single flush on first use, and hands a
 * LogWriteTask for the shared LogQueue to TaskDispatcher. uploadLog turns writing off and
 * dispatches a LogQueueUploadTask. It then zips any files in the cache directory into the zip
 * directory, deletes the cache, and posts a CacheLogUploadTask to the main looper ten seconds
 * later.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alimm.tanx.core.ad.bean.LogSwitchBean;
import com.alimm.tanx.core.log.ILog;
import com.alimm.tanx.core.log.LogBean;
import com.alimm.tanx.core.log.LogItemBean;
import com.alimm.tanx.core.utils.FileUtils;
import com.alimm.tanx.core.utils.LogUtils;
import com.alimm.tanx.core.utils.ZipUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

public final class CacheLogWriter implements ILog {
    /**
     * Any write that finds this null replaces it with a fresh LogSwitchBean instead of failing.
     * After uploadLog clears logWriteSwitch, every write overload returns early.
     */
    public volatile LogSwitchBean logSwitch;
    /**
     * Read and set only under synchronized(this) in write(List), so scheduleFlush runs at most
     * once per instance. Nothing in this class resets it.
     */
    public volatile boolean initialized;
    /**
     * Fixed at 2000, so scheduleFlush always takes the positive-delay branch and posts the flush
     * two seconds later through the main-looper handler.
     */
    public final int delayMillis;
    public static volatile CacheLogWriter instance;

    public CacheLogWriter() {
        logSwitch = new LogSwitchBean();
        // loads LogThreadPool
        Object handler = LogThreadPool.mainHandler;
        initialized = false;
        delayMillis = 2000;
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * writer, and the second check under the class lock stops two racing threads from each
     * creating one.
     */
    public static CacheLogWriter getInstance(){
        if (instance == null){
            synchronized (CacheLogWriter.class){
                if (instance == null){
                    instance = new CacheLogWriter();
                }
            }
        }
        return instance;
    }

    @Override
    public final void write(LogItemBean logItemBean) {
        if (logSwitch == null){
            logSwitch = new LogSwitchBean();
        }
        if (!logSwitch.logWriteSwitch) {
            return;
        }
        // Wrapped in a one-item list so every overload shares the switch check, the flush
        // scheduling and the dispatch in write(List).
        List<LogItemBean> logItemBeanList = new ArrayList<LogItemBean>();
        logItemBeanList.add(logItemBean);
        write(logItemBeanList);
    }

    @Override
    public final void write(String level, String tag, String msg) {
        if (logSwitch == null){
            logSwitch = new LogSwitchBean();
        }
        if (!logSwitch.logWriteSwitch) {
            return;
        }
        LogItemBean logItemBean = new LogItemBean(tag, level, msg);
        List<LogItemBean> logItemBeanList = new ArrayList<LogItemBean>();
        logItemBeanList.add(logItemBean);
        write(logItemBeanList);
    }

    @Override
    public final void write(List<LogItemBean> logItemBeanList) {
        if (logSwitch == null){
            logSwitch = new LogSwitchBean();
        }
        if (!logSwitch.logWriteSwitch) {
            return;
        }
        synchronized (this) {
            // Checked and flipped inside the lock so two first writes racing each other cannot
            // both schedule a flush.
            if (!initialized) {
                initialized = true;
                scheduleFlush();
            }
        }
        LogQueue logQueue = LogQueue.getInstance();
        LogBean logBean = new LogBean(logItemBeanList);
        // Each call builds its own LogBean from the given list and hands it, with the shared
        // LogQueue, to TaskDispatcher.
        TaskDispatcher.dispatch(new LogWriteTask(logQueue, logBean));
    }

    public final void scheduleFlush() {
        LogFlushTask flushTask = new LogFlushTask(this);
        int delay = delayMillis;
        // A delay of 0 would run the flush at once on the log executor, and any failure to submit
        // it would only be logged.
        if (delay == 0) {
            try {
                LogThreadPool.executor.execute(flushTask);
                return;
            } catch (Throwable e) {
                Log.d("LogLoopThreadPool", "ILog :post exception", e);
                return;
            }
        }
        if (delay > 0) {
            // The shared handler is created lazily on the main looper and reused by later posts.
            if (LogThreadPool.mainHandler == null) {
                LogThreadPool.mainHandler = new Handler(Looper.getMainLooper());
            }
            LogThreadPool.mainHandler.postDelayed(new LoopPostRunnable(flushTask), delay);
            return;
        }
        ThreadPoolExecutor executor = LogThreadPool.executor;
    }

    @Override
    public final void uploadLog() {
        if (logSwitch != null){
            // Clearing the switch first means every write overload returns early from here on, so
            // nothing new is queued while the upload runs.
            logSwitch.logWriteSwitch = false;
        }
        LogQueue logQueue = LogQueue.getInstance();
        TaskDispatcher.dispatch(new LogQueueUploadTask(logQueue));
        CacheLogFiles cacheLogFiles = CacheLogFiles.getInstance();
        try {
            File cacheDir = cacheLogFiles.cacheDir;
            List<File> fileList;
            // A null cache directory leaves fileList null. That skips archiving and goes straight
            // to pruning and scheduling the upload.
            if (cacheDir == null) {
                fileList = null;
            } else {
                File[] files = cacheDir.listFiles();
                ArrayList<File> allFiles = new ArrayList<>();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        allFiles.add(files[i]);
                    }
                }
                fileList = allFiles;
            }
            if (fileList != null && fileList.size() > 0) {
                // pruneFiles is called on the zip directory with a limit of 3 both before and
                // after the new archive is written.
                CacheLogFiles.pruneFiles(cacheLogFiles.zipDir, 3);
                // The archive is named after the current day in yyyy-MM-dd form under zipPath, so
                // two uploads on the same day produce the same file name.
                ZipUtils.zipFolder(cacheLogFiles.cachePath,
                        cacheLogFiles.zipPath + "/" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(Long.valueOf(System.currentTimeMillis())) + ".zip");
                CacheLogFiles.pruneFiles(cacheLogFiles.zipDir, 3);
                // The cache folder is deleted only after its contents have been zipped.
                FileUtils.delete(cacheLogFiles.cachePath);
                CacheLogUploadTask uploadTask = new CacheLogUploadTask(cacheLogFiles);
                if (CacheLogHandler.mainHandler == null) {
                    CacheLogHandler.mainHandler = new Handler(Looper.getMainLooper());
                }
                // The upload is posted 10000 ms (ten seconds) later on the main looper, wrapped in
                // a MainPostRunnable.
                CacheLogHandler.mainHandler.postDelayed(new MainPostRunnable(uploadTask), 10000);
                return;
            }
            // With no cached files nothing is zipped or deleted, but the upload is still scheduled
            // the same way.
            CacheLogFiles.pruneFiles(cacheLogFiles.zipDir, 3);
            CacheLogUploadTask uploadTask = new CacheLogUploadTask(cacheLogFiles);
            if (CacheLogHandler.mainHandler == null) {
                CacheLogHandler.mainHandler = new Handler(Looper.getMainLooper());
            }
            CacheLogHandler.mainHandler.postDelayed(new MainPostRunnable(uploadTask), 10000);
        } catch (Exception e) {
            Log.e("CacheLogManager", LogUtils.getStackTraceMessage(e));
        }
    }
}
