package com.android.mltcode.paycertificationapi;

import com.android.volley.Cache;

/**
 * A Volley cache that stores nothing. get always returns null, so every request misses and goes to
 * the network.
 */
public class NoOpCache implements Cache {
    @Override // com.android.volley.Cache
    public Cache.Entry get(String str) {
        return null;
    }

    @Override // com.android.volley.Cache
    public void initialize() {
    }

    @Override // com.android.volley.Cache
    public void invalidate(String str, boolean z) {
    }

    @Override // com.android.volley.Cache
    public void put(String str, Cache.Entry entry) {
    }

    @Override // com.android.volley.Cache
    public void remove(String str) {
    }

    @Override // com.android.volley.Cache
    public void clear() {
    }
}
