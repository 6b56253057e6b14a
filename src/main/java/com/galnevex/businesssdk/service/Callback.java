package com.galnevex.businesssdk.service;

import com.android.mltcode.paycertificationapi.Nullable2;

public interface Callback<T> {
    void onSuccess(T success);
    void onError(int errorCode, @Nullable2 String error);
}
