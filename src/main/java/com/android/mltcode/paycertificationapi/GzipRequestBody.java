package com.android.mltcode.paycertificationapi;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * {@link RequestBody} decorator that compresses the wrapped body to GZIP.
 */
public final class GzipRequestBody extends RequestBody {
    public final RequestBody body;

    /** Constructs a new request body that GZIPs the supplied {@code body}. */
    public GzipRequestBody(RequestBody body) {
        this.body = body;
    }

    /**
     * The wrapped body's media type passes through unchanged; only the bytes are compressed.
     */
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return -1; // We don't know the compressed length in advance!
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Closing gzipSink flushes the deflater and writes the GZIP trailer; without it the stream
        // ends truncated.
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        gzipSink.close();
    }
}
