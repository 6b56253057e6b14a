package com.android.mltcode.paycertificationapi;

import java.io.InputStream;
import java.net.URL;

public class ResourceLoader {

    /**
     * Gets the URL of a resource through the class loader of the given object.
     *
     * @param module         the object whose class loader is used for loading the resource
     * @param resourceLocator the location of the resource
     * @return the URL of the resource, or null if the resource doesn't exist
     */
    public static URL getResourceUrl(Object module, ResourceLocator resourceLocator) {
        // A null loader means the bootstrap loader, so the lookup falls back to the system loader.
        // A null module throws NullPointerException.
        ClassLoader classLoader = module.getClass().getClassLoader();
        if (classLoader != null) {
            // The name goes straight to the ClassLoader, so it is resolved from the root and takes
            // no leading slash.
            return classLoader.getResource(resourceLocator.getResourceName());
        }
        else {
            return ClassLoader.getSystemResource(resourceLocator.getResourceName());
        }
    }

    /**
     * Gets an input stream for reading a resource through the class loader of the given object.
     *
     * @param module         the object whose class loader is used for loading the resource
     * @param resourceLocator the location of the resource
     * @return the input stream for reading data from the resource, or null if the resource doesn't exist
     */
    public static InputStream getResourceStream(Object module, ResourceLocator resourceLocator) {
        // The same loader choice as getResourceUrl. The caller must close the returned stream.
        ClassLoader classLoader = module.getClass().getClassLoader();
        if (classLoader != null) {
            return classLoader.getResourceAsStream(resourceLocator.getResourceName());
        }
        else {
            return ClassLoader.getSystemResourceAsStream(resourceLocator.getResourceName());
        }
    }
}
