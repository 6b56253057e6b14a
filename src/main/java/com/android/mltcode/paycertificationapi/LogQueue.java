/*
 * Process-wide buffer that merges incoming log batches into one pending LogBean. It hands that
 * LogBean to a CacheLogTask on FileThreadPool once it holds enough events, while an upload is
 * flagged, or when a flush is requested. appendOrFlush does all of its work while holding the
 * monitor of the given LogQueue, so concurrent callers on the same instance run one after another.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import com.alimm.tanx.core.log.LogBean;
import com.alimm.tanx.core.orange.OrangeManager;
import com.alimm.tanx.core.ut.core.thread.FileThreadPool;
import com.alimm.tanx.core.utils.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 日志队列
 */
public final class LogQueue {

    public static volatile LogQueue instance;

    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a partly
     * built object.
     */
    public static LogQueue getInstance() {

        if (instance == null) {
            synchronized (LogQueue.class) {
                if (instance == null) {
                    instance = new LogQueue();
                }
            }
        }
        return instance;
    }

    public volatile LinkedBlockingQueue queue = new LinkedBlockingQueue(1000);
    public volatile boolean forceFlush = false;
    public volatile AtomicBoolean uploading = new AtomicBoolean(false);
    public volatile LogBean pending = null;

    /**
     * @param isSaved 为 true 时追加日志，否则直接缓存待处理的日志
     * @param logBean 日志实体
     */
    public static void appendOrFlush(LogQueue thiz, boolean isSaved, LogBean logBean) {
        synchronized (thiz) {
            try {

                if (isSaved) {
                    // Null or empty batches return at once without flushing anything already
                    // pending.
                    if (null == logBean || null == logBean.events || logBean.events.size() <= 0) {
                        return;
                    }
                    if (thiz.pending == null) {
                        // The first batch object itself becomes pending, so later batches are
                        // added into that caller's events list.
                        thiz.pending = logBean;
                    } else {
                        thiz.pending.events.addAll(logBean.events);
                    }
                    // While uploading is true the size threshold is skipped, and every batch is
                    // posted at once.
                    if (!thiz.uploading.get()) {
                        int utUploadMaxCount = OrangeManager.getInstance().getUtUploadMaxCount();
                        // A configured value of -1 means the default of 30: with 29 pending events
                        // the method returns, and the 30th triggers the post.
                        if (thiz.pending.events.size() < (utUploadMaxCount == -1 ? 30 : utUploadMaxCount)) {
                            return;
                        }
                    }
                    if (thiz.pending != null) {
                        FileThreadPool.post(new CacheLogTask(CacheLogFiles.getInstance(), thiz.pending));
                        // Cleared after posting, so the next batch starts a new pending object
                        // while the task keeps the old one.
                        thiz.pending = null;
                    }

                } else {
                    // A flush request posts whatever is pending regardless of its size and ignores
                    // logBean.
                    if (thiz.pending != null) {
                        FileThreadPool.post(new CacheLogTask(CacheLogFiles.getInstance(), thiz.pending));
                        thiz.pending = null;
                    }
                }

            } catch (Exception e) {
                // Exceptions are logged rather than rethrown, and the monitor is released on exit.
                Log.e("LogQueue", LogUtils.getStackTraceMessage(e));
            }
        }

    }
}
