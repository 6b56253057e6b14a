/*
 * Declares a deprecated contract that executes a Volley Request with additional headers and
 * returns the raw Apache HttpResponse.
 */
package com.android.mltcode.paycertificationapi;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

@Deprecated
public interface HttpStack {
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError;
}
