/*
 * Holds an asset path and passes itself to AssetLoader to open that path as a stream, a reader or
 * a URL. openReader returns null when AssetLoader yields no stream.
 */
package com.android.mltcode.paycertificationapi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class AssetSource {
    public String path;

    public AssetSource() {
    }

    public AssetSource(String str) {
        this.path = str;
    }

    public String getPath() {
        return this.path;
    }

    public InputStreamReader openReader() {
        InputStream open = AssetLoader.openStream(this, this);
        if (open == null) {
            return null;
        }
        // No charset is given, so the reader decodes with the platform default charset.
        return new InputStreamReader(open);
    }

    public void setPath(String str) {
        this.path = str;
    }

    public InputStream openStream() {
        return AssetLoader.openStream(this, this);
    }

    public URL toUrl() {
        return AssetLoader.getUrl(this, this);
    }
}
