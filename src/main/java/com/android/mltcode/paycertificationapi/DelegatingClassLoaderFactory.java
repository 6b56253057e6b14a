/*
 * Builds a DelegateLastClassLoader, which looks in the given dex path before the supplied parent
 * loader.
 */
package com.android.mltcode.paycertificationapi;

import dalvik.system.DelegateLastClassLoader;

public final class DelegatingClassLoaderFactory {
    public static DelegateLastClassLoader createLoader(String dexPath, ClassLoader delegatingClassLoader) {
        return new DelegateLastClassLoader(dexPath, delegatingClassLoader);
    }
}
