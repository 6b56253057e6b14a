/*
 * Handles the end of an OkHttp download request. Failures are posted to the downloader's handler.
 * A response body is written into a file in the save directory, and postResult reports the total,
 * the finished file or the error to the listener.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.OnDownloadListener;
import com.alimm.tanx.core.utils.FileUtil;
import com.alimm.tanx.core.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public final class DownloadResponseCallback implements okhttp3.Callback {
    public DownloadResponseCallback(FileDownloader builder, OnDownloadListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    public final FileDownloader builder;
    public final OnDownloadListener listener;

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        builder.handler.post(new DownloadFailureTask(this, e));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            File target = FileUtil.getAndCreateFile(builder.saveDir, builder.fileName);
            long totalBytes = response.body().contentLength();
            long downloadedBytes = builder.downloadedBytes;
            // A resumable download is already done when the remaining body is empty. Otherwise it
            // is done when the stored count equals the content length, for example 500 of 500.
            if (builder.resumable ? totalBytes == 0 : downloadedBytes == totalBytes) { //jika sudah terdownload
                builder.postResult(-1, -1L, listener, target, null);
                return;
            }
            // For a resumable download the reported total adds the bytes already held, so 300 on
            // disk plus 700 remaining gives 1000.
            builder.postResult(-1, builder.resumable ? (totalBytes + downloadedBytes) : totalBytes, listener, null, null);
            if (response.body() != null) {
                FileUtil.writeFile(response.body(), target, builder.downloadedBytes, builder.resumable, new ProgressCallback(this));
            }
            builder.postResult(-1, -1L, listener, target, null);
        } catch (Exception e) {
            LogUtils.e("OkDownloadBuilder", e);
            builder.postResult(-1, -1L, listener, null, e);
        }
    }
}
