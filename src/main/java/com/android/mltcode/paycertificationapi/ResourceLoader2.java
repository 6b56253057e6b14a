/*
 * Opens a classpath resource and wraps it in a buffered stream. A name without a leading slash
 * resolves relative to this class's package.
 */
package com.android.mltcode.paycertificationapi;

import java.io.BufferedInputStream;

public class ResourceLoader2 {
    public static BufferedInputStream openResource(String url){
        return new BufferedInputStream(ResourceLoader2.class.getResourceAsStream(url));
    }
}
