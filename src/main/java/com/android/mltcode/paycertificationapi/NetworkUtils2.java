/*
 * Holds helper steps for a Volley network request: reading a body through pooled buffers, building
 * a 304 from the cache, sorting failures, applying the retry policy and logging responses.
 * convertError either throws, which ends the request, or returns an ErrorResult. attemptRetry
 * takes that ErrorResult and either records a retry marker and returns, or rethrows when the
 * request's retry policy gives up. Pooled buffers must go back to the same ByteArrayPool they came
 * from.
 */
package com.android.mltcode.paycertificationapi;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

public final class NetworkUtils2 {
    /**
     * Responses slower than this many milliseconds are always logged
     */
    public static final int SLOW_REQUEST_THRESHOLD_MS = 3000;
    /**
     * Reads the contents of an InputStream into a byte[].
     */
    public static byte[] readInputStream(InputStream inputStream, int contentLength, ByteArrayPool pool) throws IOException {
        // contentLength sizes the output's initial buffer, and the 1024-byte scratch buffer is
        // borrowed from the same pool.
        PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(pool, contentLength);
        byte[] buffer = null;
        try {
            buffer = pool.getBuf(1024);
            int count;
            // Copies chunk by chunk until read returns -1 at end of stream.
            while ((count = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioe) {
                VolleyLog.XO("Error occurred when closing InputStream");
            }
            pool.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * Builds a 304 Not Modified response, using the cached data if a cache entry exists.
     */
    public static NetworkResponse notModifiedResponse(Request<?> request, long requestDuration, List<Header> responseHeaders) {
        // Without a cache entry the 304 carries null data and only the response headers; with one
        // it carries the entry's oIX0oI field and the merged headers.
        Cache.Entry cacheEntry = request.getCacheEntry();
        if (cacheEntry == null) {
            return new NetworkResponse(304, null,
                    true, requestDuration, responseHeaders);
        }
        // Combine cached and response headers so the response will be complete.
        List<Header> combinedHeaders = HttpHeaderUtils.combineHeaders(responseHeaders, cacheEntry);
        return new NetworkResponse(304, cacheEntry.oIX0oI,
                true, requestDuration, combinedHeaders);
    }

    /**
     * Wrapper for a set of values that will be returned so that the caller can
     * take appropriate action.
     */
    public static class ErrorResult {

        public final String kind;
        public final VolleyError error;

        public ErrorResult(String kind, VolleyError error) {
            this.kind = kind;
            this.error = error;
        }

        public static String getKind(ErrorResult o) {
            return o.kind;
        }

        public static VolleyError getError(ErrorResult o) {
            return o.error;
        }

    }

    /**
     * Sorts a failed attempt: a timeout becomes a retryable "socket" result, and a malformed URL
     * is thrown unchecked. A missing response becomes a "connection" result only if the request
     * allows retries on connection errors, and is thrown otherwise. When a response exists, its
     * status code and body decide the outcome.
     */
    public static ErrorResult convertError(Request<?> request, IOException exception, long requestStartMs,
                                           @Nullable HttpResponse2 response, @Nullable byte[] responseContents) throws VolleyError {
        if (exception instanceof SocketTimeoutException) {
            return new ErrorResult("socket", new TimeoutError());
        } else if (exception instanceof MalformedURLException) {
            throw new RuntimeException("Bad URL " + request.getUrl(), exception);
        } else {
            if (response == null) {
                // Add retry/backoff to the request.
                if (request.shouldRetryConnectionErrors()) {
                    return new ErrorResult("connection", new NoConnectionError());
                } else {
                    throw new NoConnectionError(exception);
                }
            } else {
                int statusCode = response.getStatusCode();
                VolleyLog.I0Io(
                        "Unexpected response code %d for %s",
                        statusCode, request.getUrl());
                ErrorResult errorResult;
                // Without a body no NetworkResponse is built, so any status becomes a retryable
                // "network" result.
                if (responseContents != null) {
                    List<Header> responseHeaders = response.getHeaders();
                    NetworkResponse networkResponse =
                            new NetworkResponse(
                                    statusCode,
                                    responseContents,
                                    false,
                                    SystemClock.elapsedRealtime() - requestStartMs,
                                    responseHeaders);
                    // With a body: 401 or 403 returns "auth", 404 throws ClientError, 503 returns
                    // "server" only when the request allows server retries, and 302 or 200 throws
                    // ServerError.
                    if (statusCode == 401 || statusCode == 403) {
                        errorResult = new ErrorResult("auth", new AuthFailureError(networkResponse));
                    } else if (statusCode >= 400 && statusCode <= 499) {
                        // Don't retry other client errors.
                        throw new ClientError(networkResponse);
                    } else if (statusCode >= 500 && statusCode <= 599) {
                        if (request.shouldRetryServerErrors()) {
                            errorResult = new ErrorResult("server", new ServerError(networkResponse));
                        } else {
                            throw new ServerError(networkResponse);
                        }
                    } else {
                        // 3xx? No reason to retry.
                        throw new ServerError(networkResponse);
                    }
                } else {
                    errorResult = new ErrorResult("network", new NetworkError());
                }
                return errorResult;
            }
        }
    }

    public static void attemptRetry(Request<?> request, ErrorResult errorResult) throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // Read before retry runs, so both markers show the timeout value from before the policy
        // acted.
        int timeoutMs = request.getTimeoutMs();
        try {
            // The policy gives up by throwing; the same error is then rethrown after the
            // "<kind>-timeout-giveup" marker. On success the marker reads, for example,
            // "server-retry [timeout=2500]".
            retryPolicy.retry(ErrorResult.getError(errorResult));
            Object[] objArr2 = {ErrorResult.getKind(errorResult), timeoutMs};
            request.addMarker(String.format("%s-retry [timeout=%s]", objArr2));
        } catch (VolleyError volleyError) {
            Object[] objArr3 = {ErrorResult.getKind(errorResult), timeoutMs};
            request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", objArr3));
            throw volleyError;
        }
    }

    public static void logResponse(long responseDelayMs, Request<?> request, byte[] rawResponseBody, int statusCode) {
        // Logs when VolleyLog.II0xO0 is set or the delay is strictly over 3000 ms, so a response
        // of exactly 3000 ms is logged only under the flag; a null body shows "null" as its size.
        if (VolleyLog.II0xO0 || responseDelayMs > SLOW_REQUEST_THRESHOLD_MS) {
            VolleyLog.II0xO0("HTTP response for request=<%s> [lifetime=%d], [size=%s], " + "[rc=%d], [retryCount=%s]", request, responseDelayMs, rawResponseBody != null ? rawResponseBody.length : "null", statusCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

}
