package com.android.mltcode.paycertificationapi;

/**
 * @desc : 版本信息
 */
public class VersionInfo {

    // 版本号
    public static String version = "1.2.1";

    /**
     * 获取版本信息
     * @return 版本号
     */
    public static String getVersion() {
      // The field is public and not final, so this returns whatever value it currently holds.
      return version;
    }

}
