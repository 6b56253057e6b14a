/*
 * Base for background tasks that produce a String, holding a JSON callback and an optional
 * completion listener. Subclasses supply the background work; runOnExecutor starts the task on the
 * given pool with no arguments, and onPostExecute then notifies the listener.
 */
package com.android.mltcode.paycertificationapi;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonAsyncTask extends AsyncTask<Object, Void, String> {
    public CompletionListener completionListener;
    public final JsonCallback callback;

    public interface CompletionListener {
        void onCompleted(JsonAsyncTask task);
    }

    public interface JsonCallback {
        JSONObject getJson();

        void setJson(JSONObject json);
    }

    public JsonAsyncTask(JsonCallback callback) {
        this.callback = callback;
    }

    public void runOnExecutor(ThreadPoolExecutor executor) {
        executeOnExecutor(executor, new Object[0]);
    }

    @Override
    public void onPostExecute(String result) {
        // The listener is optional; with none set, completion is silent, and the result string is
        // not used here.
        if (this.completionListener != null) {
            this.completionListener.onCompleted(this);
        }
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }
}
