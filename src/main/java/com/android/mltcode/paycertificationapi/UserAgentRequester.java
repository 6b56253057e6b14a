/*
 * Sends a download request whose User-Agent header is built from app and device details.
 * sendWithUserAgent creates a RequestBuilder2 for the URL with a retry count of 3, resolves the
 * agent string, puts it in the header map, wraps the builder in a Request2 and passes it with the
 * task info to the HttpExecutor. The string is cached in the static MonitorArgsBuilder.userAgent,
 * so once built it is reused by later calls and by any other code reading that field.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

public final class UserAgentRequester {
    public final HttpExecutor requestHandler;

    public UserAgentRequester(HttpExecutor httpExecutor) {
        this.requestHandler = httpExecutor;
    }

    public final void sendWithUserAgent(String requestUrl, DownloadTaskInfo downloadTaskInfo) {
        RequestBuilder2 url = new RequestBuilder2(requestUrl);
        url.retryCount = 3;
        String userAgent;
        // The cache is written only when both package name and version are non-empty, so until
        // then each call repeats the lookup and sends an empty agent.
        if (!TextUtils.isEmpty(MonitorArgsBuilder.userAgent)) {
            userAgent = MonitorArgsBuilder.userAgent;
        } else {
            AppInfo appInfo = SdkRuntime.instance.appInfo;
            if (appInfo != null) {
                String packageName;
                // A missing package name falls back to the context's, and a missing context or a
                // thrown exception leaves it empty.
                if (TextUtils.isEmpty(appInfo.packageName)) {
                    Context context = SdkRuntime.instance.context;
                    if (context != null) {
                        try {
                            packageName = context.getPackageName();
                        } catch (Exception e) {
                            DebugLog.log("TANX_EXPOSE_UTIL", "getVersionName: exception" + e.getMessage());
                            packageName = "";
                        }
                    } else {
                        packageName = "";
                    }
                } else {
                    packageName = appInfo.packageName;
                }
                String appVersion;
                if (TextUtils.isEmpty(appInfo.appVersion)) {
                    appVersion = MonitorArgsBuilder.getAppVersion(SdkRuntime.instance.context);
                } else {
                    appVersion = appInfo.appVersion;
                }
                // Example: package a.b and version 2.1 give "a.b;2.1;Android;" followed by the OS
                // release, ";" and the device model.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appVersion)) {
                    // cached as "package;version;Android;release;model"
                    StringBuilder sb = new StringBuilder();
                    sb.append(packageName);
                    sb.append(";");
                    sb.append(appVersion);
                    sb.append(";Android;");
                    sb.append(Build.VERSION.RELEASE);
                    sb.append(";");
                    sb.append(Build.MODEL);
                    MonitorArgsBuilder.userAgent = sb.toString();
                    if (DebugLog.debugEnabled) {
                        DebugLog.log("TANX_EXPOSE_UTIL", "getUserAgent: mUserAgent = " + MonitorArgsBuilder.userAgent);
                    }
                    userAgent = MonitorArgsBuilder.userAgent;
                } else {
                    userAgent = "";
                }
            } else {
                userAgent = "";
            }
        }
        // An empty agent is still put, so the header is present on every request sent from here.
        if (url.headers == null) {
            url.headers = new HashMap<>(16);
        }
        url.headers.put("User-Agent", userAgent);
        this.requestHandler.handle(new Request2(url), downloadTaskInfo);
    }
}
