/*
 * Holds settings for crash and session reporting as public mutable fields with defaults. Getters
 * return the URLs, buffer size, interval and Wi-Fi flag, but enabled and compressed have no getter
 * and are read as fields.
 */
package com.android.mltcode.paycertificationapi;

public class ApmConfig {
    /**
     * Static, so one logger is shared by every instance; it stays null until assigned.
     */
    public static ApmLogger LOG;

    public boolean enabled = true;

    /*
     Crash上报域名
     */
    public String crashUrl = "https://apmplus.volces.com/apm/collect/crash";

    /*
     Session上报域名
     */
    public String sessionUrl = "https://apmplus.volces.com/monitor/collect/c/session";

    public int bufferSize = 512;

    public int reportInterval = 1;

    public boolean compressed = false;

    public boolean uploadOnWifi = false;

    public ApmConfig() {
    }

    public String getSessionUrl() {
        return sessionUrl;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getCrashUrl() {
        return crashUrl;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public boolean isUploadOnWifi() {
        return uploadOnWifi;
    }

}
