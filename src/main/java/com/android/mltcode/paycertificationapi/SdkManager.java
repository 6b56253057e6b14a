/*
 * A static entry point that forwards settings and start-up to the CoreManager and ConfigManager2
 * singletons. It also keeps two values of its own: an enabled flag and a DeviceIdProvider
 * listener. initWithAppKey only initialises, with an empty channel. initWithListener and
 * initWithChannel store the listener, initialise, and then start. initWithChannel uses
 * startGroupChannel for the channel "OctopusGroup" and start for any other channel.
 */
package com.android.mltcode.paycertificationapi;

import android.Manifest;
import android.content.Context;

import androidx.annotation.RequiresPermission;

public class SdkManager {
    /**
     * Defaults to false. setEnabledFlag writes it and isEnabled reads it; it is separate from the
     * managers' state.
     */
    public static boolean enabledFlag;

    /**
     * Set by initWithListener and initWithChannel; it stays null if only initWithAppKey is called.
     */
    public static DeviceIdProvider listener = null;

    public static void setTestMode(boolean mode) {
        CoreManager.getInstance().setTestMode(mode);
    }

    public static void setLogLevel(int level) {
        CoreManager.getInstance().setLogLevel(level);
    }

    public static void setDebugLogging(boolean enabled) {
        CoreManager.getInstance().debugLogging = enabled;
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    public static void initWithAppKey(Context context, String appKey) {
        CoreManager.getInstance().init(context, appKey, "");
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    public static void initWithListener(Context context, String appKey, DeviceIdProvider listener) {
        SdkManager.listener = listener;
        CoreManager.getInstance().init(context, appKey, "");
        CoreManager.getInstance().start(appKey);
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    public static void initWithChannel(Context context, String appKey, DeviceIdProvider listener, String channel) {
        SdkManager.listener = listener;
        CoreManager.getInstance().init(context, appKey, channel);
        // The constant is compared first, so a null channel takes the start branch instead of
        // throwing.
        if ("OctopusGroup".equals(channel)) {
            CoreManager.getInstance().startGroupChannel(appKey);
        }else{
            CoreManager.getInstance().start(appKey);
        }
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo2.getDeviceId(context);
    }

    public static void setScaleFactor(float factor) {
        CoreManager.getInstance().setScaleFactor(factor);
    }

    public static boolean isConfigEnabled() {
        return ConfigManager2.getInstance().configEnabled;
    }

    public static void setConfigEnabled(boolean enabled) {
        ConfigManager2.getInstance().configEnabled = enabled;
    }

    public static void setConfigMode(int mode) {
        ConfigManager2.getInstance().setConfigMode(mode);
    }

    public static int getConfigLevel() {
        return ConfigManager2.getInstance().getConfigLevel();
    }

    public static void setAutoRefresh(boolean enabled) {
        CoreManager.getInstance().setAutoRefresh(enabled);
    }

    public static boolean isEnabled() {
        return SdkManager.enabledFlag;
    }

    public static void setEnabledFlag(boolean enabled) {
        SdkManager.enabledFlag = enabled;
    }

    public static boolean isDebugLogging() {
        return CoreManager.getInstance().debugLogging;
    }

    /**
     * Returns a fixed literal rather than a value read from the managers.
     */
    public static String getVersion() {
        return "1.5.9.16";
    }

    public static void setEventEnabled(String eventName, boolean enabled) {
        CoreManager.getInstance().setEventEnabled(eventName, enabled);
    }

    public static DeviceIdProvider getListener(){
        return listener;
    }

}
