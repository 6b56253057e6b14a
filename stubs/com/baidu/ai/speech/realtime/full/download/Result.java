// Stand-in for Baidu's real-time speech recognition SDK (com.baidu.ai.speech.realtime.full), which
// no registry serves: one result frame of the service, {"err_no","err_msg","type","result"}.
package com.baidu.ai.speech.realtime.full.download;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {
    private final String orignalJsonStr;
    private final JSONObject json;

    public Result(String orignalJsonStr) {
        this.orignalJsonStr = orignalJsonStr;
        JSONObject parsed;
        try {
            parsed = new JSONObject(orignalJsonStr);
        } catch (JSONException e) {
            parsed = null;
        }
        json = parsed;
    }

    public String getOrignalJsonStr() {
        return orignalJsonStr;
    }

    /** The service reported an error (err_no not 0), or the frame is unreadable. */
    public boolean isError() {
        return json == null || json.optInt("err_no", 0) != 0;
    }

    /** The final text of a sentence (type FIN_TEXT), not a partial one. */
    public boolean isFin() {
        return json != null && "FIN_TEXT".equals(json.optString("type"));
    }

    public String getResult() {
        return json == null ? null : json.optString("result");
    }
}
