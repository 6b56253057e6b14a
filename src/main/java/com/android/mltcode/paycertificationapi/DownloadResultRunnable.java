/*
 * Runnable that forwards download events to an OnDownloadListener, with each field acting as its
 * own trigger: progress or totalBytes above -1, and a non-null file or exception, each fire one
 * callback, in that order.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.OnDownloadListener;
import com.alimm.tanx.core.ut.UtErrorCode;
import com.alimm.tanx.core.utils.LogUtils;

import java.io.File;

/**
 * DownloadResultRunnable
 * 下载文件回调
 */
public final class DownloadResultRunnable implements Runnable {
    public final int progress;
    public final OnDownloadListener listener;
    public final File file;
    public final long totalBytes;
    public final Exception exception;

    /**
     * Pass -1 for progress or totalBytes and null for file or e to suppress that callback;
     * listener must be non-null whenever any callback would fire.
     */
    public DownloadResultRunnable(int progress, long totalBytes, OnDownloadListener listener, final File file, final Exception e) {
        this.progress = progress;
        this.listener = listener;
        this.file = file;
        this.totalBytes = totalBytes;
        this.exception = e;
    }

    @Override
    public final void run() {
        // Zero is a valid progress value and only negatives are skipped; e.g. progress 40 with the
        // rest suppressed calls onDownloading(40) and nothing else.
        if (progress > -1) {
            //进度条进度
            listener.onDownloading(progress);
        }

        if (file != null) {
            //文件返回
            listener.onDownloadSuccess(file);
        }

        if (totalBytes > -1) {
            //文件总大小
            listener.onDownLoadTotal(totalBytes);
        }

        if (exception != null) {
            //失败返回
            listener.onDownloadFailed(UtErrorCode.NETWORK_DOWNLOAD_EXCEPTION.getIntCode(), UtErrorCode.NETWORK_DOWNLOAD_EXCEPTION.getMsg() + ": callBack e不为空:" + LogUtils.getStackTraceMessage(exception));
        }
    }
}
