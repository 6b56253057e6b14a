/*
 * Represents an MQTT PUBREC packet, type 5, whose only decoded content is the message id, taken
 * either from raw bytes or from another wire message; getPayload delegates to encodePayload.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

/** MQTT PUBREC packet (message type 5). */
public class MqttPubRecPacket extends MqttPacketBase {

    public MqttPubRecPacket(byte flags, byte[] data) throws IOException {
        super((byte) 5);

        final ByteArrayInputStream byteInStream = new ByteArrayInputStream(data);
        final DataInputStream dis = new DataInputStream(byteInStream);

        // Reads the first two bytes big-endian as a value from 0 to 65535; fewer than two bytes
        // throw EOFException, and any later bytes are ignored.
        this.messageId = dis.readUnsignedShort();

        dis.close();
    }

    public MqttPubRecPacket(final MqttWireInput pack) {
        super((byte) 5);
        this.messageId = pack.getMessageId();
    }

    @Override
    public byte[] getPayload() throws MqttException {
        return encodePayload();
    }
}
