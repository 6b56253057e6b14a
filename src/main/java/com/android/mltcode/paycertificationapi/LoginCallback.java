/*
 * Login result callback: success may carry a null response, and failure is declared to receive a
 * non-null message.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnevio.androidthirdpartylogin.model.LoginResponse;

public interface LoginCallback {
    void onSuccess(@Nullable LoginResponse response);

    void onFailure(@NonNull String errorMessage);
}
