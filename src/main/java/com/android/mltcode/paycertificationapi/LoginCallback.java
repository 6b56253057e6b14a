package com.android.mltcode.paycertificationapi;

import com.telnevio.androidthirdpartylogin.model.LoginResponse;

public interface LoginCallback {
    /**
     * response may be null on success; errorMessage is marked non-null.
     */
    void onSuccess(@Nullable2 LoginResponse response);

    void onFailure(@NonNull2 String errorMessage);
}
