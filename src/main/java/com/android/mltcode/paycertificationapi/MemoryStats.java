package com.android.mltcode.paycertificationapi;

import android.annotation.TargetApi;
import android.os.Debug;

/**
 * Provides meminfo statistics from the API level 19 accessors.
 */
public class MemoryStats {

    /**
     * The API 19 accessors are always chosen, whatever API level the device runs.
     */
    public static final DefaultMemoryStats impl = new ApiLevel19MemoryStats();

    /**
     *  Returns the "PrivateClean" value from the provided MemoryInfo object or -1 if not available.
     */
    public static int getPrivateClean(Debug.MemoryInfo memoryInfo) {
        return impl.getPrivateClean(memoryInfo);
    }

    /**
     * Returns the "SharedClean" value from the provided MemoryInfo object, or -1 if not available.
     */
    public static int getSharedClean(Debug.MemoryInfo memoryInfo) {
        return impl.getSharedClean(memoryInfo);
    }

    /**
     * Returns the "SwappablePss" value from the provided MemoryInfo object, or -1 if not available.
     */
    public static int getSwappablePss(Debug.MemoryInfo memoryInfo) {
        return impl.getSwappablePss(memoryInfo);
    }

    /**
     * Each method returns -1, meaning the value is not available.
     */
    public static class DefaultMemoryStats {
        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            return -1;
        }
    }

    /**
     * TargetApi only silences the lint check and adds no check at run time, so these calls need
     * API 19 or later.
     */
    @TargetApi(19)
    public static class ApiLevel19MemoryStats extends DefaultMemoryStats {

        @Override
        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalPrivateClean();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSharedClean();
        }

        @Override
        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSwappablePss();
        }
    }

}
