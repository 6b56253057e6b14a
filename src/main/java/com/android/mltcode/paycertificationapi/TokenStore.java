/*
 * Holds a string token, where reading it may fail with Volley's AuthFailureError.
 */
package com.android.mltcode.paycertificationapi;

import com.android.volley.AuthFailureError;

public interface TokenStore {
    String getToken() throws AuthFailureError;

    void setToken(String token);
}
