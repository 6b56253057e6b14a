/*
 * Reacts to foreground and background switches reported by the ad SDK's lifecycle manager by
 * steering the shared LogQueue singleton. Going to the background submits a background log task
 * and raises the queue's uploading flag. Returning to the foreground clears that flag and starts
 * the real-time queue task unless one is already running.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import com.alimm.tanx.core.ut.core.LifeCycleManager;

public final class AppVisibilityListener implements LifeCycleManager.AppVisibleCallBack {
    public final CacheLogWriter logManager;

    public AppVisibilityListener(CacheLogWriter logManager) {
        this.logManager = logManager;
    }

    @Override
    public final void appVisibleCallBack(boolean isBackground, boolean isFromBackground) {
        Log.d("LogManager", "当前前后台状态：->" + (isBackground ? "后台" : "前台") + ",是否由后台切换到前台：" + isFromBackground);
        if (isBackground) {
            LogQueue v5 = LogQueue.getInstance();
            LogExecutor.execute(new BackgroundLogTask(v5));
            v5.uploading.set(true);
        }
        if (isFromBackground) {
            LogQueue logQueue = LogQueue.getInstance();
            Log.d("LogQueue", "ILog :run()");
            logQueue.uploading.set(false);
            Log.d("LogQueue", "ILog :启动runRealTimeQueue--realTimeQueueRunning-->" + logQueue.realTimeQueueRunning);
            // The realTimeQueueRunning check keeps repeated foreground switches from starting a
            // second real-time queue task.
            if (!logQueue.realTimeQueueRunning) {
                LogExecutor.execute(new RealTimeQueueTask(logQueue));
            }
        }
    }
}
