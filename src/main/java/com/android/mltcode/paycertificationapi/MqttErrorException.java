/*
 * Exception that also acts as an MQTT message source: `getMessage` and `setMessage` both forward
 * to the inherited `delegate`. The constructors only pass an optional message string to the base
 * exception.
 */
package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttErrorException extends MqttBaseException implements MqttMessageSource {

    public MqttErrorException() {
    }

    public MqttErrorException(String message) {
        super(message);
    }

    @Override
    public MqttMessage getMessage() throws MqttException {
        return delegate.getMessage();
    }

    public void setMessage(MqttMessage message) {
        delegate.setMessage(message);
    }
}
