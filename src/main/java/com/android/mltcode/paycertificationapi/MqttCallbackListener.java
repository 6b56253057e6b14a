/*
 * Callbacks for a lost connection, a completed delivery, and a message arriving under a string
 * name.
 */
package com.android.mltcode.paycertificationapi;

public interface MqttCallbackListener {
    public void connectionLost(Throwable th);

    public void deliveryComplete(MqttMessageSource mqttMessageSource);

    public void messageArrived(String str, MqttMessage mqttMessage) throws Exception;
}
