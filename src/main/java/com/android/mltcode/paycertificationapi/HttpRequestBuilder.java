/*
 * Builds an OkHttp request from a URL, query parameters, tag and headers, then sends it
 * asynchronously with the client and main-thread handler taken from tanxc_try.tanxc_do().
 * buildRequest must run before execute, because execute enqueues the stored request field. When
 * onlyOneNet is set, execute refuses a second request with the same tag, or with the same URL if
 * the tag is empty, by checking and adding to the shared tanxc_int collection.
 */
package com.android.mltcode.paycertificationapi;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alimm.tanx.core.net.okhttp.tanxc_do;
import com.alimm.tanx.core.net.okhttp.tanxc_try;
import com.alimm.tanx.core.ut.UtErrorCode;
import com.alimm.tanx.core.utils.AndroidUtils;
import com.alimm.tanx.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpRequestBuilder {
    //请求的公共参数
    public String url;
    public String tag;
    public int requestMethod;
    public Map headers;
    public Map params;
    public Request request;

    public boolean onlyOneNet;
    public int retryCount;
    public final OkHttpClient httpClient = tanxc_try.tanxc_do().tanxc_do;
    public final Handler mainHandler = tanxc_try.tanxc_do().tanxc_for;

    /**
     * 请求
     */
    public final void execute(tanxc_do callback) {
        LogUtils.i("OkHttp ", "请求方式 ==> GET");
        BeforeCallbackRunner beforeCallbackRunner = new BeforeCallbackRunner( callback);
        // The before-callback is posted ahead of the duplicate check, so it is queued even when
        // the request is then rejected through onError.
        mainHandler.post(beforeCallbackRunner);
        if (onlyOneNet) {
            if (!TextUtils.isEmpty(tag)) {
                // The tag takes priority as the duplicate key; the URL is used only when the tag
                // is empty.
                if (tanxc_try.tanxc_do().tanxc_int.contains(tag)) {
                    callback.onError(UtErrorCode.NETWORK_ONLY_ONE_NET_ERROR_EXCEPTION.getIntCode(), "onlyOneNet error tag:" + tag);
                    return;
                }
                tanxc_try.tanxc_do().tanxc_int.add(tag);
            } else {
                if (tanxc_try.tanxc_do().tanxc_int.contains(url)) {
                    callback.onError(UtErrorCode.NETWORK_ONLY_ONE_NET_ERROR_EXCEPTION.getIntCode(), "onlyOneNet error url:" + url);
                    return;
                }
                tanxc_try.tanxc_do().tanxc_int.add(url);
            }
        }
        ResponseCallback responseCallback = new ResponseCallback(this, callback);
        httpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * 构建request
     */
    public final HttpRequestBuilder buildRequest() {
        Request.Builder builder = new Request.Builder();
        //提交请求的Params参数
        if (params != null) {

            String mergeUrl = url;
            StringBuilder sb = new StringBuilder();
            if (mergeUrl.indexOf("?") == -1) {
                sb.append(mergeUrl + "?");
            } else {
                sb.append(mergeUrl + "&");
            }
            if (!params.isEmpty()) {
                for (String key : (Set<String>) params.keySet()) {
                    sb.append(Uri.encode(key)).append("=").append(Uri.encode((String) params.get(key))).append("&");
                }
            }

            sb.deleteCharAt(sb.length() - 1);
            LogUtils.i("OkHttp ", "请求接口 ==>> " +  sb.toString());
            builder.url( sb.toString());

        } else {
            LogUtils.i("OkHttp ", "请求接口 ==>> " +  url);
            builder.url(url);
        }
        //设置tag
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        //提交请求的Headers参数
        Map copyMap = headers;
        Headers.Builder headerBuilder = new Headers.Builder();
        // The User-Agent default is added only when no headers were supplied; a non-empty supplied
        // map replaces it entirely.
        if (copyMap == null || copyMap.isEmpty()) {
            copyMap = new HashMap();
            copyMap.put("User-Agent", AndroidUtils.getUserAgent());
        }

        for (String key : (Set<String>) copyMap.keySet()) {
            headerBuilder.add(key, (String) copyMap.get(key));
        }
        builder.headers(headerBuilder.build());
        request = builder.build();
        return this;
    }

}
