/*
 * Builds readable descriptions of class loaders for diagnostics and appends the URL list when the
 * loader is a URLClassLoader.
 */
package com.android.mltcode.paycertificationapi;

import java.net.URLClassLoader;
import java.util.Arrays;

public class ClassLoaderDescriber {

    /**
     * 解析出urls
     *
     * @return 格式化的url
     */
    public static String describeUrlLoader(URLClassLoader loader) {
        // Output is the loader's toString immediately followed by Arrays.toString of its URLs, a
        // bracketed, comma-separated list.
        return loader.toString() + Arrays.toString(loader.getURLs());
    }

    /**
     * 描述classloader，URLClassLoader会附带其urls
     *
     * @return 格式化的ClassLoader
     */
    public static String describe(ClassLoader loader) {
        // A null loader fails this check and then throws NullPointerException on toString below.
        if (loader instanceof URLClassLoader) {
            return describeUrlLoader((URLClassLoader) loader);
        }
        return loader.toString();
    }
}
