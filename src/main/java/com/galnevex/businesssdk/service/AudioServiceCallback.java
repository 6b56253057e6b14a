package com.galnevex.businesssdk.service;

import com.android.mltcode.paycertificationapi.NotNull;

/**
 * AudioService回调接口
 */
public interface AudioServiceCallback<T> {
    void onSuccess(T data);
    void onError(@NotNull String code, @NotNull String msg);
}
