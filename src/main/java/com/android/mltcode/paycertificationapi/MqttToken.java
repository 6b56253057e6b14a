/*
 * Describes an MQTT operation token: its client, action callback and user context, result data
 * such as message id, granted QoS, topics, response and session-present flag, any exception, and
 * completion state with blocking waits.
 */
package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface MqttToken {
    MqttActionCallback getActionCallback();

    MqttClientRef getClient();

    MqttException getException();

    int[] getGrantedQos();

    int getMessageId();

    MqttPacket getResponse();

    boolean getSessionPresent();

    String[] getTopics();

    Object getUserContext();

    boolean isComplete();

    void setActionCallback(MqttActionCallback callback);

    void setUserContext(Object obj);

    void waitForCompletion() throws MqttException;

    void waitForCompletion(long j) throws MqttException;
}
