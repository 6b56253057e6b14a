package com.android.mltcode.paycertificationapi;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaderFactory {

    /**
     * 创建委托加载器实例
     *
     * @param dexPath 类路径
     * @param parent  父类加载器
     * @return 加载器实例
     */
    public static DelegateLastClassLoader createDelegateLoader(String dexPath, ClassLoader parent) {
        // Classes found in dexPath take precedence over the parent's, apart from platform classes.
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
