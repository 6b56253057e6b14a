/*
 * AsyncCache that keeps nothing: each write-style call completes its callback at once, and get
 * reports null, so every lookup misses.
 */
package com.android.mltcode.paycertificationapi;

import com.android.volley.AsyncCache;
import com.android.volley.Cache;

public class NoOpResponseHandler extends AsyncCache {

    /**
     * The callback runs on the calling thread before the method returns.
     */
    @Override
    public void invalidate(String location, boolean resume,
                     AsyncCache.OnWriteCompleteCallback call) {
        call.onWriteComplete();

    }

    @Override
    public void put(String tag, Cache.Entry item,
                       AsyncCache.OnWriteCompleteCallback check) {
        check.onWriteComplete();
    }

    @Override
    public void I0Io(AsyncCache.OnWriteCompleteCallback call) {
        call.onWriteComplete();
    }

    @Override
    public void oIX0oI(AsyncCache.OnWriteCompleteCallback exception) {
        exception.onWriteComplete();
    }

    @Override
    public void remove(String tag, AsyncCache.OnWriteCompleteCallback error) {
        error.onWriteComplete();
    }

    /**
     * Passing null to onGetComplete is how a cache miss is reported to the waiting caller.
     */
    @Override
    public void get(String filename,
                       AsyncCache.OnGetCompleteCallback callback) {
        callback.onGetComplete(null);
    }
}
