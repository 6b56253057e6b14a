/*
 * Asynchronous task that sends a JSON payload to chosen ad sessions, but only when the payload
 * differs from the one the callback holds. doInBackground compares the two, stores the new JSON on
 * the callback and returns its text, or returns null when the two match. onPostExecute then
 * dispatches any non-empty text, with packageTimeMs, to each session whose id is in sessionIds. It
 * calls the base handler afterwards.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportTask extends BaseReportTask {
    public ReportTask(JsonAsyncTask.JsonCallback jsonCallback, HashSet<String> sessionIds, JSONObject json, long packageTimeMs) {
        super(jsonCallback, sessionIds, json, packageTimeMs);
    }

    private void notifyListeners(String jsonData) {
        AdSessionManager sessionManager = AdSessionManager.getInstance();
        if (sessionManager != null) {
            for (AdSession2 activeAdSession : sessionManager.getSessions()) {
                if (this.sessionIds.contains(activeAdSession.getAdSessionId())) {
                    activeAdSession.getPublisher().dispatch(jsonData, this.packageTimeMs);
                }
            }
        }
    }

    @Override
    public void onPostExecute(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            notifyListeners(jsonData);
        }
        super.onPostExecute(jsonData);
    }

    @Override
    public String doInBackground(Object... objects) {
        if (JsonUtils.isSameJson(this.json, this.callback.getJson())) {
            return null;
        }
        this.callback.setJson(this.json);
        return this.json.toString();
    }
}
