/*
 * Answers with a fixed reply string, ignores the incoming data, and does nothing when the callback
 * is null.
 */
package com.android.mltcode.paycertificationapi;

public class DefaultResponseHandler implements ResponseHandler {
    public String handlerName = "DefaultHandler";

    @Override
    public void handle(String data, ResponseCallback callback) {
        if (callback != null) {
            callback.onResponse("DefaultHandler response data");
        }
    }
}
