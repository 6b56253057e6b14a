package com.android.mltcode.paycertificationapi;

/**
 * Runnable that calls LogQueue.appendOrFlush on its owner, passing false and null.
 */
public final class DeferredCall implements Runnable {

  public final LogQueue owner;

  public DeferredCall(LogQueue owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    LogQueue.appendOrFlush(owner, false, null);
  }
}
