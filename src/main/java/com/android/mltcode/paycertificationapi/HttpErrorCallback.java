/*
 * A request-result callback: one method receives the parsed JSON response on success, and seven
 * separate methods each take a distinct exception type, so a caller can handle every failure kind
 * on its own.
 */
package com.android.mltcode.paycertificationapi;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public interface HttpErrorCallback {
    void onComplete(JSONObject response);

    void onGenericError(Exception e);

    void onHttpStatusError(HttpUtils.HttpStatusException e);

    void onIoError(IOException e);

    void onJsonError(JSONException e);

    void onMalformedUrl(MalformedURLException e);

    void onNetworkUnavailable(HttpUtils.NetworkUnavailableException e);

    void onSocketTimeout(SocketTimeoutException e);
}
