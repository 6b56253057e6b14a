/*
 * Detects the device's ROM or brand in three ways: it runs a "getprop" subprocess to read system
 * properties, it probes for a vendor class, and it checks fields of android.os.Build.
 * getSystemProperty supplies getEmuiVersion, which isEmui reads only when no string is passed, and
 * isEmui falls back to isHuawei. The static miuiDetected flag limits the class probe in isMiui to
 * its first call.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceRomDetector {
    public static boolean miuiDetected = false;

    /**
     * Starts "getprop <key>" and returns the first line of its output, or null when nothing is
     * printed or the command throws before a line is read.
     */
    public static String getSystemProperty(String str) {
        BufferedReader rdr = null;
        String line = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + str);
            rdr = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = rdr.readLine();
            rdr.close();
        } catch (Throwable th) {
            IoUtils.closeQuietly(rdr);
            return line;
        }
        IoUtils.closeQuietly(rdr);
        return line;
    }

    /**
     * 是否是小米的手机
     */
    public static boolean isMiui() {
        // Once miuiDetected is set, by either branch, later calls skip the class lookup and return
        // the external static flag as it stands.
        if (!miuiDetected) {
            try {
                Class.forName("miui.os.Build");
                com.bytedance.u.nr.x.nr.oIX0oI = true;
                miuiDetected = true;
                return true;
            } catch (Exception unused) {
                miuiDetected = true;
            }
        }
        return com.bytedance.u.nr.x.nr.oIX0oI;
    }

    public static String getEmuiVersion() {
        return getSystemProperty("ro.build.version.emui");
    }

    /**
     * A non-empty argument is used as is, while null or empty triggers a property read; the result
     * is also true when isHuawei matches, even if the string does not.
     */
    public static boolean isEmui(String str) {
        if (TextUtils.isEmpty(str)) {
            str = getEmuiVersion();
        }
        return (!TextUtils.isEmpty(str) && str.toLowerCase(Locale.getDefault()).startsWith("emotionui")) || isHuawei();
    }

    public static boolean isFlyme() {
        return Build.DISPLAY.contains("Flyme") || Build.USER.equals("flyme");
    }

    /**
     * Build.MANUFACTURER is consulted only when Build.BRAND is empty or lacks the prefix; any
     * Throwable leaves the result false.
     */
    public static boolean isHuawei() {
        boolean z = false;
        try {
            String huawei = Build.BRAND;
            if (!TextUtils.isEmpty(huawei) && huawei.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                z = true;
            } else {
                huawei = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(huawei) && huawei.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                    z = true;
                }
            }
        } catch (Throwable th) {
        }
        return z;
    }

}
