/*
 * Starts an asynchronous HTTP download on a shared OkHttp client and can resume from a partly
 * saved file. Results go to the listener through a shared Handler. requestBuilder, url and path
 * fields must be set before startDownload. DownloadCallbackAdapter receives this downloader and
 * the listener, and postResult relays its outcome.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;

import com.alimm.tanx.core.net.okhttp.callback.OnDownloadListener;
import com.alimm.tanx.core.net.okhttp.tanxc_try;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class FileDownloader {
    public final OkHttpClient client = tanxc_try.tanxc_do().tanxc_do;
    public final Handler mainHandler = tanxc_try.tanxc_do().tanxc_for;
    public Request.Builder requestBuilder;

    public String url;
    public String saveDir;
    public String fileName;
    public String savePath;
    public boolean resumable;

    public long downloadedBytes;

    public final void startDownload(OnDownloadListener onDownloadListener) {
        // Resumes only when resumable is set and the target file already exists; otherwise the
        // full request goes out unchanged.
        if (resumable) {
            File file = new File(saveDir, fileName);
            if (file.exists()) {
                downloadedBytes = file.length();
                // Asks for bytes from the saved length onward, e.g. a 4096-byte partial file sends
                // bytes=4096-.
                requestBuilder.header("RANGE", "bytes=" + downloadedBytes + "-");
            }
        }
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // enqueue returns at once; the adapter's callbacks run later on OkHttp's threads.
        call.enqueue(new DownloadCallbackAdapter(this, onDownloadListener));
    }

    public final void postResult(int code, long total, OnDownloadListener listener, File file, Exception e) {
        // With a null listener the result is dropped and nothing is posted.
        if (listener != null) {
            mainHandler.post(new DownloadResultRunnable(code, total, listener, file, e));
        }
    }

}
