/*
 * Callback for an audio service call, returning data or a string error code and message.
 */
package com.galnevex.businesssdk.service;

import org.jetbrains.annotations.NotNull;

/**
 * AudioService回调接口
 */
public interface AudioServiceCallback<T> {
    void onSuccess(T data);
    void onError(@NotNull String code, @NotNull String msg);
}
