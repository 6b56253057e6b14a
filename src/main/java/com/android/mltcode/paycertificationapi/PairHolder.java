/*
 * Pairs an MqttPacket with an MqttBaseException in public mutable fields; the constructor accepts
 * null for either.
 */
package com.android.mltcode.paycertificationapi;

public class PairHolder {
    public MqttPacket first;
    public MqttBaseException second;

    public PairHolder(MqttPacket first, MqttBaseException second) {
        this.first = first;
        this.second = second;
    }

    public MqttBaseException getSecond() {
        return this.second;
    }

    public MqttPacket getFirst() {
        return this.first;
    }
}
