/*
 * Builds crash-log locations and file names: a base directory from getCrashDirPath, crash_history
 * and CrashLogJava subfolders under it, and .npth names stamped with System.nanoTime.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.plugin.nr_2;

import java.io.File;

public class CrashFileNames {

    public static File getCrashDirHistory(@NonNull Context aid) {
        return new File(getCrashDirPath(aid), "crash_history");
    }


    public static File getCrashDirJava(@NonNull Context aid) {
        return new File(getCrashDirPath(aid), "CrashLogJava");
    }

    public static String createJavaFileName() {
        // For example a nanoTime of 123456 gives java_123456.npth; nanoTime is a running counter,
        // not a clock time.
        return String.format("java_%s.npth", String.valueOf(System.nanoTime()));
    }

    public static String createAnrFileName() {
        return String.format("anr_%s.npth", String.valueOf(System.nanoTime()));
    }

    @SuppressLint("SdCardPath")
    public static String getCrashDirPath(@NonNull Context aid) {
        try {
            String path = null;
            // Uses the path of the one-argument result when it is non-null, otherwise the
            // three-argument call on the app's /data/data files path; any exception or null path
            // falls back to /sdcard/.
            if (nr_2.u(aid) != null) {
                path = nr_2.u(aid).getPath();
            } else {
                File dir = nr_2.u(aid, "/data/data/" + aid.getPackageName() + "/files/", 0);
                if (dir != null) {
                    path = dir.getPath();
                }
            }
            if (path != null) {
                return path;
            }
        } catch (Exception e) {
        }
        return "/sdcard/";
    }
}
