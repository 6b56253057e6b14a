package com.galnevex.businesssdk.service;

import org.jetbrains.annotations.NotNull;

/**
 * 支付请求监听器接口 外部可以实现此接口来监听支付请求
 */
public interface PaymentListener {

    /**
     * 支付请求回调
     */
    void onPaymentRequested(@NotNull String payContent, @NotNull String packageId);
}
