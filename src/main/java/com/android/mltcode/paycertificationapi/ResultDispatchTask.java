/*
 * Runnable that passes a download task's owner and retry flag, with a code and message, to the
 * shared runner's dispatch when run.
 */
package com.android.mltcode.paycertificationapi;

public final class ResultDispatchTask implements Runnable {
   public final DownloadTaskInfo task;
   public final int code;
   public final String message;

   public ResultDispatchTask(DownloadTaskInfo t, int c, String m) {
      this.task = t;
      this.code = c;
      this.message = m;
   }

   @Override
   public final void run() {
      ThreadRuntime.runner.dispatch(this.task.owner, this.code, this.message, this.task.retryOnFail);
   }
}
