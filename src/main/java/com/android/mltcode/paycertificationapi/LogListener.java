/*
 * Callback with started, updated and finished hooks, each receiving two strings and an integer
 * code.
 */
package com.android.mltcode.paycertificationapi;

public interface LogListener {
    void onFinished(String player, String event, int code);

    void onUpdated(String player, String event, int code);

    void onStarted(String player, String event, int code);
}
