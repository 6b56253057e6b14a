/*
 * Runs delayed actions on one background HandlerThread named tanx_exposer_sdk. The thread is
 * created on first use and stored in HandlerThreadRegistry.threads so later posts reuse it.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

public abstract class ExposerScheduler {
    private static final String THREAD_NAME = "tanx_exposer_sdk";

    /**
     * Post an action to be processed by the exposer thread after the given amount of time elapses.
     */
    public static void postDelayedOnExposerThread(final Runnable action, long delayMillis) {
        HandlerThread thread = getHandlerThread(THREAD_NAME);
        // A new Handler is made per call, but all of them share one looper, so actions run one at
        // a time in order of their due time.
        new Handler(thread.getLooper()).postDelayed(new SafeRunnable(action), delayMillis);
    }

    private static HandlerThread getHandlerThread(String name) {
        HashMap<String, HandlerThread> threads = HandlerThreadRegistry.threads;
        synchronized (threads) {
            HandlerThread handlerThread = threads.get(name);
            // HandlerThread.getLooper returns null once the thread is no longer alive, so a dead
            // entry is removed and a fresh thread is started under the same name.
            if (handlerThread != null && handlerThread.getLooper() == null) {
                threads.remove(name);
                handlerThread = null;
            }

            if (handlerThread == null) {
                handlerThread = new HandlerThread(name);
                handlerThread.start();
                threads.put(name, handlerThread);
            }

            return handlerThread;
        }
    }
}
