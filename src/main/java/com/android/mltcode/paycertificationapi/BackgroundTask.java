/*
 * Background step that ignores its parameters, passes null JSON to the callback, and returns null.
 */
package com.android.mltcode.paycertificationapi;

public class BackgroundTask extends JsonAsyncTask {
    public BackgroundTask(JsonAsyncTask.JsonCallback callback) {
        super(callback);
    }

    @Override
    public String doInBackground(Object... params) {
        callback.setJson(null);
        return null;
    }
}
