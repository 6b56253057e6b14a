package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.utils.LogUtils;

public final class ProgressRunnable implements Runnable {
  /** Sink to which progress should be forwarded. */
  public final UploadProgressListener call;

  /** Progress reached so far. */
  public final long bytesDone;

  /** Total amount the progress is measured against. */
  public final long totalBytes;

  public ProgressRunnable(UploadProgressListener call, long bytesDone, long totalBytes) {
    this.call = call;
    this.bytesDone = bytesDone;
    this.totalBytes = totalBytes;
  }

  @Override
  public final void run() {
    ResultCall callback = call.callback;
    if (callback != null) {
      // Progress is bytesDone / totalBytes as a float; 512 of 2048 gives 0.25. A totalBytes of 0
      // gives NaN or Infinity, not an exception.
      callback.inProgress(bytesDone * 1.0f / totalBytes);
    }
    // Logged even when no callback is set.
    LogUtils.i("OkHttp ", "请求进度 ==> " + bytesDone * 1.0f / totalBytes);
  }
}
