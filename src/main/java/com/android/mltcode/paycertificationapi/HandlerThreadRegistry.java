/*
 * Shared map from thread name to HandlerThread. HashMap is not thread-safe, so callers lock on it.
 */
package com.android.mltcode.paycertificationapi;

import android.os.HandlerThread;

import java.util.HashMap;

public abstract class HandlerThreadRegistry {
    public static final HashMap<String, HandlerThread> threads = new HashMap<>();
}
