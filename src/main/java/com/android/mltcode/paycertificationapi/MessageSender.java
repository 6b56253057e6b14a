/*
 * Contract for sending string messages, either without a result or with a ResponseCallback that
 * receives one.
 */
package com.android.mltcode.paycertificationapi;

public interface MessageSender {

    /**
     * 发送消息，不需要回调结果
     */
    void send(String message);

    void sendWithCallback(String message, ResponseCallback callback);
}
