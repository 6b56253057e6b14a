/*
 * Holds the outcome of a call as an integer code plus an optional message or JSON data. Each
 * constructor fills at most one of the two, and code 0 alone counts as success.
 */
package com.android.mltcode.paycertificationapi;

import org.json.JSONObject;

public class ApiResult {
    public final int code;
    public String message;
    public JSONObject data;

    public ApiResult(int code) {
        this.code = code;
    }

    public ApiResult(int code, Throwable throwable) {
        this.code = code;
        // A null throwable leaves message null rather than failing.
        if (throwable != null) {
            this.message = throwable.getMessage();
        }
    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiResult(int code, JSONObject data) {
        this.code = code;
        this.data = data;
    }

    public boolean isSuccess() {
        return this.code == 0;
    }

}
