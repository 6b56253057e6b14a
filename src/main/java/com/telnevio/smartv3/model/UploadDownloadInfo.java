/*
 * Holds a fixed request path string as a constant for download counts, with one shared INSTANCE.
 */
package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;

public final class UploadDownloadInfo {
    @NotNull
    public static final String URL = "/file/downloadInfoCount";

    @NotNull
    public static final UploadDownloadInfo INSTANCE = new UploadDownloadInfo();

    private UploadDownloadInfo() {
    }
}
