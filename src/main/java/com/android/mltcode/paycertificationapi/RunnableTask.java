/*
 * Timed task around a Runnable: run executes it and then resets the inherited task context, and
 * toString builds a debug label.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

public final class RunnableTask extends TimedTask {
   @NonNull2
   @JvmField
   public final Runnable runnable;

   public RunnableTask(@NonNull2 Runnable runnable, long nanoTime, @NonNull2 Resettable nt) {
      super(nanoTime, nt);
      this.runnable = runnable;
   }

   @Override
   public void run() {
      try {
         this.runnable.run();
      } finally {
         // Because the reset is in finally, it runs even when the runnable throws, and the
         // exception still propagates afterwards.
         this.taskContext.reset();
      }

   }

   @Override
   @NonNull2
   public String toString() {
      // The output has the form Task[simpleName@hexAddress, submissionTime, taskContext], built
      // from the runnable and the inherited fields.
      StringBuilder builder = new StringBuilder();
      builder.append("Task[");
      builder.append(DebugStrings.getClassSimpleName(this.runnable));
      builder.append("@");
      builder.append(DebugStrings.getHexAddress(this.runnable));
      builder.append(", ");
      builder.append(this.submissionTime);
      builder.append(", ");
      builder.append(this.taskContext);
      builder.append(']');
      return builder.toString();
   }
}
