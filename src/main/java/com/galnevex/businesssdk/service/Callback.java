/*
 * Generic result callback: a success value, or an integer error code with an optional message.
 */
package com.galnevex.businesssdk.service;

import androidx.annotation.Nullable;

public interface Callback<T> {
    void onSuccess(T success);
    void onError(int errorCode, @Nullable String error);
}
