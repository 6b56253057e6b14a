/*
 * Holds a fixed request path string as a constant for a call-log upload, with one shared INSTANCE.
 */
package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;

public final class UploadBaiduServiceCallLog {
    @NotNull
    public static final String URL = "/baiduApi/uploadServiceCallLog";

    @NotNull
    public static final UploadBaiduServiceCallLog INSTANCE = new UploadBaiduServiceCallLog();

    private UploadBaiduServiceCallLog() {
    }
}
