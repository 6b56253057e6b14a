/*
 * Holds a resource name, which can be set after construction, and opens the resource as a stream,
 * a reader or a URL. Each open call goes through ResourceLoader and passes this object as both
 * arguments.
 */
package com.android.mltcode.paycertificationapi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Locates a resource
 */
public class ResourceLocator {

    public String resourceName;

    public ResourceLocator() {
    }

    public ResourceLocator(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public InputStreamReader openReader() {
        final InputStream in = ResourceLoader.getResourceStream(this, this);
        // A null stream gives a null reader, not an exception; the reader decodes with the
        // platform default charset.
        return (in == null) ? null : new InputStreamReader(in);
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public InputStream openStream() {
        return ResourceLoader.getResourceStream(this, this);
    }

    /**
     * @return the URL of the resource
     */
    public URL getResourceUrl() {
        return ResourceLoader.getResourceUrl(this, this);
    }
}
