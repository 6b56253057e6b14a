/*
 * Network callback for one log upload. On success it posts a LogFileTask for the request's log
 * file to FileThreadPool, then logs the result if one came back. Failures are ignored.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import com.alimm.tanx.core.log.LogResultBean;
import com.alimm.tanx.core.log.UploadLogRequestBean;
import com.alimm.tanx.core.net.callback.NetWorkCallBack;
import com.alimm.tanx.core.ut.core.thread.FileThreadPool;

import java.io.File;

public final class LogUploadCallback implements NetWorkCallBack {

    public final LogUploadTask owner;

    /**
     * Keeps the owning task, for its cacheLogFiles, and the request, for its logFile, for use in
     * succ.
     */
    public LogUploadCallback(LogUploadTask logUploadTask, UploadLogRequestBean uploadLogRequestBean) {
        this.owner=logUploadTask;
        this.uploadRequest=uploadLogRequestBean;

    }

    public final UploadLogRequestBean uploadRequest;

    @Override
    public final void error(int i, String str, String str2) {
    }

    @Override
    public final void succ(Object obj) {
        // The cast accepts null; a null result still posts the file task and only skips the log
        // line.
        LogResultBean logResultBean = (LogResultBean) obj;
        CacheLogFiles cacheLogFiles = this.owner.cacheLogFiles;
        File file = this.uploadRequest.logFile;
        // Throws NullPointerException if the owner's cacheLogFiles is null, before any task is
        // posted.
        cacheLogFiles.getClass();
        FileThreadPool.post(new LogFileTask(file));
        if (logResultBean != null) {
            Log.d("CacheLogManager", logResultBean.toString());
        }
    }
}
