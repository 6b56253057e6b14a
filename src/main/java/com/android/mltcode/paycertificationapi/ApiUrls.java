/*
 * Holds the base URLs as string constants: remote development and test servers, two hosts on a
 * local network, and three object-storage hosts; the class has no behaviour of its own.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

/**
 * <p>功能描述：${API 地址例如 1.开发 2.测试 3.发版本}</p>
 */

final public class ApiUrls {

    @NonNull
    public static final String DEV_URL = "https://dev.platform.example/kotlinweb";

    @NonNull
    public static final String CESHI_URL = "https://ceshi.vendor-two.example/kotlinweb";

    /**
     * LAN_URL_88 and LAN_URL_240 differ only in host address; both use plain HTTP on port 8080
     * with the same path as the remote servers.
     */
    @NonNull
    public static final String LAN_URL_88 = "http://192.168.1.88:8080/kotlinweb";

    @NonNull
    public static final String LAN_URL_240 = "http://192.168.0.240:8080/kotlinweb";

    @NonNull
    public static final String CODING_OSS_URL = "https://coding-usa-oss.platform.example";

    @NonNull
    public static final String API_OSS_URL = "https://api-oss.platform.example";

    @NonNull
    public static final String TEST_OSS_URL = "https://test-oss.platform.example";
}
