/*
 * UrlCallback whose URL-loaded method does nothing. Each instance creates its own Dispatcher in
 * the constructor and exposes it through a public field that callers may replace.
 */
package com.android.mltcode.paycertificationapi;

import java.net.URL;

public class UrlCallbackHolder implements UrlCallback {
    public Dispatcher helper;

    public UrlCallbackHolder() {
        helper = new Dispatcher();
    }

    @Override
    public void onUrlLoaded(URL url, LoggerRepository logSystem) {
    }
}
