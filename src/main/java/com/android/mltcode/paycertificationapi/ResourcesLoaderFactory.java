/*
 * Creates a new, separate Android ResourcesLoader on every call, with nothing shared between
 * calls.
 */
package com.android.mltcode.paycertificationapi;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {

    /**
     * 创建一个新的ResourcesLoader
     */
    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }
}
