/*
 * Volley Cache that stores nothing: get returns null, so every lookup misses, and put, remove,
 * invalidate, initialize and clear do nothing.
 */
package com.android.mltcode.paycertificationapi;

import com.android.volley.Cache;

public class NoOpCache implements Cache {
    @Override // com.android.volley.Cache
    public Cache.Entry get(String key) {
        // A null entry tells Volley nothing is cached, so each request goes to the network.
        return null;
    }

    @Override // com.android.volley.Cache
    public void initialize() {
    }

    @Override // com.android.volley.Cache
    public void invalidate(String key, boolean fullExpire) {
    }

    @Override // com.android.volley.Cache
    public void put(String key, Cache.Entry entry) {
    }

    @Override // com.android.volley.Cache
    public void remove(String key) {
    }

    @Override // com.android.volley.Cache
    public void clear() {
    }
}
