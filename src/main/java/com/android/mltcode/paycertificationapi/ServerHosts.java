/*
 * Holds host name constants for test, development, LAN and production servers, including separate
 * storage hosts, plus a single shared INSTANCE. Values carry no scheme or path.
 */
package com.android.mltcode.paycertificationapi;

public final class ServerHosts {
  /** 测试环境 */
  public static final @NonNull2 String TEST_HOST = "staging.example";

  public static final @NonNull2 String TEST_OSS_HOST = "staging-storage.example";

  public static final @NonNull2 String CODING_USA_OSS_HOST = "sandbox-west-storage.example";

  /** 开发环境 */
  public static final @NonNull2 String DEV_HOST = "sandbox.example";

  /** 开发环境 */
  public static final @NonNull2 String LAN_HOST_88 = "192.168.1.88:8080";
  /**
   * Unlike the other hosts, both LAN entries are a bare IP address followed by port 8080.
   */
  public static final @NonNull2 String LAN_HOST_240 = "192.168.0.240:8080";

  /** 正式环境 */
  public static final @NonNull2 String API_HOST = "prod.example";

  /**
   * Storage traffic has its own host, separate from API_HOST.
   */
  public static final @NonNull2 String API_OSS_HOST = "prod-storage.example";
  public static final @NonNull2 String API_C_HOST = "prod-alt.example";
  public static final @NonNull2 String API_USA_HOST = "prod-west.example";
  public static final @NonNull2 String API_EG_HOST = "prod-east.example";
  public static final @NonNull2 String ALI_CLOUD_HOST = "partner.example";

  /**
   * Created once when the class loads; the class declares only constants.
   */
  public static final @NonNull2 ServerHosts INSTANCE = new ServerHosts();
}
