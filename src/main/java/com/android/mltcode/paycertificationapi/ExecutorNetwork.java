/*
 * Runs Volley requests asynchronously over a BlockingNetwork and turns each outcome into a
 * NetworkResponse or a VolleyError for a II0xO0_2 listener. X0o0xo starts the call. The httpStack
 * callback then feeds processResponse, which answers 304 at once, delivers in-memory bodies
 * through deliverResponse, or hands streamed bodies to a StreamReadTask. Every IOException and
 * non-2xx status goes through handleException, whose CacheHitTask either reports the error or
 * sends the request again through X0o0xo. Background tasks run on whatever II0xO0() returns, and
 * the executors passed to Oxx0IOOO and XO are also given to httpStack.
 */
package com.android.mltcode.paycertificationapi;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * @Description 网络框架数据获取
 */
public class ExecutorNetwork extends com.android.volley.II0xO0 {
    /**
     * 网络请求工具类
     */
    public final BlockingNetwork httpStack;
    /**
     * 缓存池
     */
    public final ByteArrayPool byteArrayPool;


    /**
     * Passes the executor to the superclass and then gives the same reference to httpStack as its
     * main executor.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void Oxx0IOOO(ExecutorService executor) {
        super.Oxx0IOOO(executor);
        this.httpStack.setMainExecutor(executor);
    }

    /**
     * Passes the executor to the superclass and then gives the same reference to httpStack as its
     * background executor.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void XO(ExecutorService executor) {
        super.XO(executor);
        this.httpStack.setBackgroundExecutor(executor);
    }

    /**
     * Performs a request asynchronously and reports the resulting
     * {@link NetworkResponse} or error to the listener.
     */
    @Override
    public void X0o0xo(final Request<?> request, final II0xO0_2 requestCompleteListener) {
        // This check runs before any timing or header work. A null II0xO0() therefore fails here
        // with IllegalStateException, instead of failing later inside processResponse or
        // handleException, which both call execute on it.
        if (II0xO0() == null) {
            throw new IllegalStateException("mBlockingExecuter must be set before making a request");
        }

        // elapsedRealtime gives a monotonic clock, so durations stay correct even if the wall
        // clock changes. For example, a start of 5000 and a response at 5320 give 320 ms.
        final long startTime = SystemClock.elapsedRealtime();

        final Map<String, String> headers = HttpHeaderUtils.buildHeaders(request.getCacheEntry());

        // When the request is about to start, attach the headers
        httpStack.performRequestAsync(request, headers, new BlockingNetwork.ResponseCallback() {
            @Override
            public void onSuccess(HttpResponse2 response) {
                // Success responses, including non-2xx statuses, go to processResponse on whatever
                // thread httpStack calls back on.
                processResponse(request, startTime, response, requestCompleteListener);
            }

            @Override
            public void onAuthFailure(AuthFailureError error) {
                // Auth failures skip handleException, so they get no retry and reach the listener
                // directly.
                requestCompleteListener.II0xO0(error);
            }

            @Override
            public void onError(IOException error) {
                // Transport errors arrive with no response and no body, so convertError sees only
                // the exception and the elapsed time.
                handleException(request, requestCompleteListener, error, startTime, null, null);
            }
        });

    }

    public final void processResponse(final Request<?> request, final long startTime, final HttpResponse2 response,
                                 final II0xO0_2 requestCompleteListener) {
        int statusCode = response.getStatusCode();
        final List<Header> headers = response.getHeaders();

        // 304 Not Modified
        if (statusCode == 304) {
            // Answers from the cache-validation path right away: no body is read and
            // deliverResponse's status check is skipped.
            NetworkResponse networkResponse = NetworkUtils2.notModifiedResponse(
                    request, SystemClock.elapsedRealtime() - startTime, headers);
            requestCompleteListener.oIX0oI(networkResponse);
            return;
        }

        byte[] responseContents    = response.getBody();
        // A response with neither body bytes nor a stream, such as an empty 204, is delivered as a
        // zero-length array instead of going to the stream branch.
        boolean hasNoResponseBody = responseContents == null && response.getStream() == null;
        if (hasNoResponseBody) {
            responseContents = new byte[0];
        }

        // Bytes already in memory are delivered on the current thread. Only stream bodies are
        // moved to the executor.
        if (responseContents != null) {
            deliverResponse(startTime, statusCode, response, request, requestCompleteListener, headers, responseContents);
            return;
        }

        InputStream stream = response.getStream();
        // Reading the stream can block, so it runs as a task on II0xO0() rather than on the
        // callback thread.
        II0xO0().execute(new StreamReadTask<>(stream, response, request, requestCompleteListener, startTime, headers,
                statusCode));
    }

    public final void deliverResponse(long startTime, int statusCode, HttpResponse2 response,
                                 Request<?> request, II0xO0_2 requestCompleteListener,
                                 List<Header> headers, byte[] responseContents) {
        // Logging comes before the status check, so error responses are logged too.
        NetworkUtils2.logResponse(SystemClock.elapsedRealtime() - startTime, request, responseContents, statusCode);

        // Example: 200 to 299 succeed. A 404 becomes an empty IOException and goes to
        // handleException together with the response and its bytes, so convertError can inspect
        // both.
        if (statusCode < 200 || statusCode > 299) {
            IOException ioException = new IOException();
            handleException(request, requestCompleteListener, ioException, startTime,
                    response, responseContents);
            return;
        } else {
            // The elapsed time is measured here, after any stream read, and notModified is false
            // because 304 never reaches this method from processResponse.
            requestCompleteListener.oIX0oI(
                    new NetworkResponse(statusCode, responseContents, false,
                            SystemClock.elapsedRealtime() - startTime, headers));
        }
    }

    public final void handleException(final Request<?> request, final II0xO0_2
            requestCompleteListener, IOException ioException, long startTime,
                                 @Nullable HttpResponse2 response, @Nullable byte[] responseContents) {
        try {
            // convertError either returns an ErrorResult, which is then handled on the executor,
            // or throws a VolleyError, which ends the request.
            NetworkUtils2.ErrorResult result = NetworkUtils2.convertError(request, ioException, startTime, response,
                    responseContents);
            // Retry on background
            II0xO0().execute(new CacheHitTask<>(request, result, requestCompleteListener));
        } catch (VolleyError volleyError) {
            // A thrown error goes straight to the listener, with no retry.
            requestCompleteListener.II0xO0(volleyError);
        }
    }

    /**
     * Runs attemptRetry on the converted error. If it does not throw, the whole request is sent
     * again with a fresh start time and the same listener, so retries repeat until a request
     * succeeds or attemptRetry or convertError throws.
     */
    public class CacheHitTask<T> extends RequestRunnable<T> {

        public final Request<T> request2;
        public final NetworkUtils2.ErrorResult parsed;
        public final II0xO0_2 listener;

        public CacheHitTask(Request<T> request, NetworkUtils2.ErrorResult parsed, II0xO0_2 listener) {
            super(request);
            this.request2 = request;
            this.parsed = parsed;
            this.listener = listener;
        }


        @Override
        public void run() {
            try {
                NetworkUtils2.attemptRetry(request2, parsed);
                ExecutorNetwork.this.X0o0xo(request2, listener);
            } catch (VolleyError e) {
                listener.II0xO0(e);
            }
        }
    }

    public class StreamReadTask<T> extends RequestRunnable<T> {

        /**
         * Holds everything deliverResponse needs, so the read can finish on another thread.
         */
        public InputStream stream;
        public HttpResponse2 response;
        public Request<T> request3;
        public II0xO0_2 listener;
        public long startTime;
        public List<Header> headers;
        public int statusCode;

        public StreamReadTask(InputStream stream, HttpResponse2 response, Request<T> request,
                              II0xO0_2 requestCompleteListener, long startTime, List<Header> headers, int statusCode) {
            super(request);
            this.stream = stream;
            this.response = response;
            this.request3 = request;
            this.listener = requestCompleteListener;
            this.startTime = startTime;
            this.headers = headers;
            this.statusCode = statusCode;
        }

        @Override
        public void run() {
            byte[] bytes;
            try {
                // The content length and the shared pool are passed along for the read. A read
                // failure goes to handleException with the response but null bytes.
                bytes = NetworkUtils2.readInputStream(stream, response.getContentLength(), byteArrayPool);
            } catch (IOException e) {
                handleException(request3, listener, e, startTime, response, null);
                return;
            }

            deliverResponse(startTime, statusCode, response, request3, listener,
                    headers, bytes);
        }
    }

    public static class Builder {
        /**
         * Used only when build finds no pool set.
         */
        public static final int DEFAULT_POOL_SIZE = 4096;
        @NonNull
        public BlockingNetwork httpStack;
        public ByteArrayPool byteArrayPool;

        public Builder(@NonNull BlockingNetwork stack) {
            this.httpStack = stack;
            this.byteArrayPool = null;
        }

        public Builder setByteArrayPool(ByteArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
            return this;
        }

        public ExecutorNetwork build() {
            // A pool left unset, or set to null through setByteArrayPool, is replaced here with a
            // new 4096-sized pool.
            if (this.byteArrayPool == null) {
                this.byteArrayPool = new ByteArrayPool(DEFAULT_POOL_SIZE);
            }
            return new ExecutorNetwork(this.httpStack, this.byteArrayPool);
        }
    }

    /**
     * Builder.build is what supplies a default pool; a direct call stores the arguments exactly as
     * given.
     */
    public ExecutorNetwork(BlockingNetwork httpStack, ByteArrayPool pool) {
        this.httpStack = httpStack;
        this.byteArrayPool = pool;
    }
}
