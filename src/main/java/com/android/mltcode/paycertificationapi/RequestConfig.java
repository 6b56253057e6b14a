/*
 * Request configuration built in steps: a Builder starts from the URL, optionally takes retries,
 * timeout, maximum size and headers through chained setters, and build() copies its fields into a
 * RequestConfig.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {
    public String url;
    public int retries;
    public int timeout;
    public int maxSize;
    public Map<String, String> headers;

    public RequestConfig(Builder builder) {
        this.url = builder.url;
        this.retries = builder.retries;
        this.timeout = builder.timeout;
        this.maxSize = builder.maxSize;
        // The map reference is shared with the builder rather than copied, so later addHeader
        // calls on the same builder can change this config's headers.
        this.headers = builder.headers;
    }

    public int getRetries() {
        return retries;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        public String url;
        public int retries = 3; // 默认重试次数
        public int timeout; // 默认超时时间
        public int maxSize; // 默认最大下载
        public Map<String, String> headers;


        public Builder(String url) {
            this.url = url;
        }

        public Builder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }
        public Builder addHeader(String key, String value) {
            // Created lazily, so a config with no added headers keeps headers null; adding a key
            // twice overwrites its earlier value.
            if (headers == null) headers = new HashMap<String, String>(16);
            headers.put(key, value);
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
