/*
 * Reads total device memory from an ActivityManager.MemoryInfo through a provider object. The
 * static getTotalMemory delegates to sProvider, which returns the totalMem field; the base
 * provider returns 0.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.TargetApi;
import android.app.ActivityManager;

public class MemoryInfoCompat {
    /**
     * Fixed once at class load with no runtime version check, so every call reads totalMem rather
     * than the base provider's 0.
     */
    public static final BaseMemoryInfoProvider sProvider = new TotalMemoryApi16();

    @TargetApi(16)
    public static class TotalMemoryApi16 extends BaseMemoryInfoProvider {
        public TotalMemoryApi16() {
            super();
        }

        @Override // com.android.mltcode.paycertificationapi.MemoryInfoCompat.BaseMemoryInfoProvider
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return memoryInfo.totalMem;
        }
    }

    public static class BaseMemoryInfoProvider {
        public BaseMemoryInfoProvider() {
        }

        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return 0L;
        }
    }

    public static long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
        return sProvider.getTotalMemory(memoryInfo);
    }
}
