/*
 * Turns an asynchronous request call into a blocking one: performRequest hands the request to the
 * subclass's performRequestAsync with a callback, then parks the calling thread on a one-count
 * latch until that callback fires. Each callback branch packs its result into a ResponseOutcome,
 * stores it in an AtomicReference and only then counts the latch down, so the waiting thread finds
 * the stored outcome once it wakes. The class also holds a main and a background executor that
 * callers set and read.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BlockingNetwork extends NetworkBase {

    /**
     * Holds the result of one request; each callback fills exactly one of the three fields and
     * leaves the other two null.
     */
    public static class ResponseOutcome {
        public HttpResponse2 response;
        public IOException ioError;
        public AuthFailureError authError;
        public ResponseOutcome(@Nullable HttpResponse2 response,
                               @Nullable IOException ioError,
                               @Nullable AuthFailureError authError) {
            this.response = response;
            this.ioError = ioError;
            this.authError = authError;
        }
    }

public interface ResponseCallback {
    void onSuccess(HttpResponse2 response);

    void onAuthFailure(AuthFailureError error);
    void onError(IOException error);
}

/**
 * Implementations must end by calling one method of the callback; performRequest waits with no
 * timeout, so if none is ever called it blocks until its thread is interrupted.
 */
public abstract void performRequestAsync(
        Request<?> request, Map<String, String> additionalHeaders, ResponseCallback callback);

    @Override
    public final HttpResponse2 performRequest(
            Request<?> request, Map<String, String> param1)
            throws IOException, AuthFailureError {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<ResponseOutcome> outcomeRef = new AtomicReference<>();
        performRequestAsync(
                request,
                param1,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(HttpResponse2 httpResponse2) {
                        ResponseOutcome outcome = new ResponseOutcome(
                                httpResponse2, null, null);
                        outcomeRef.set(outcome);
                        latch.countDown();
                    }

                    @Override
                    public void onAuthFailure(AuthFailureError authFailureError) {
                        ResponseOutcome outcome = new ResponseOutcome(
                                null, null, authFailureError);
                        outcomeRef.set(outcome);
                        latch.countDown();
                    }

                    @Override
                    public void onError(IOException e) {
                        ResponseOutcome outcome = new ResponseOutcome(
                                null, e, null);
                        outcomeRef.set(outcome);
                        latch.countDown();
                    }
                });
        // An interrupt while waiting ends the wait with an InterruptedIOException, so callers only
        // handle IOException; the request may still finish later, and its stored outcome is then
        // never read.
        try {
            latch.await();
        } catch (InterruptedException e) {
            VolleyLog.oxoX(
                    e, "while waiting for CountDownLatch");
            // Restore the interrupt flag before failing.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException(e.toString());
        }
        ResponseOutcome outcome = outcomeRef.get();

        // Checks the response first, then the IO error; when neither is set, the auth error must
        // be the one the callback stored, and it is thrown.
        if (outcome.response != null) {
            return outcome.response;
        }
        if (outcome.ioError != null) {
            throw outcome.ioError;
        }
        throw outcome.authError;
    }

    /**
     * Stays null until setMainExecutor is called; the same holds for the background executor and
     * its setter.
     */
    public ExecutorService mainExecutor;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
     public void setMainExecutor(ExecutorService mainExecutor) {
        this.mainExecutor = mainExecutor;
    }

    public ExecutorService getMainExecutor() {
        return mainExecutor;
    }

    public ExecutorService backgroundExecutor;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
     public void setBackgroundExecutor(ExecutorService backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
