/*
 * Callback that receives an MQTT topic and message and may throw any exception.
 */
package com.android.mltcode.paycertificationapi;

public interface MessageListener9 {

    void messageArrived(String topic, MqttMessage message) throws Exception;
}
