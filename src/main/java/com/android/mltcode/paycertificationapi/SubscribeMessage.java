/*
 * Builds and parses an MQTT control packet of type 10 (UNSUBSCRIBE in MQTT 3.1.1) whose payload is
 * a list of UTF-8 topic names with no per-name QoS byte. One constructor takes the names directly,
 * while the other decodes a received body: a two-byte message id followed by length-prefixed
 * strings. getVariableHeader and getPayload reverse that layout, and getMessageInfo supplies the
 * fixed-header flag bits.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttException;

public class SubscribeMessage extends MqttPacket {
    public String[] names;
    public int nameCount;

    public SubscribeMessage(String[] names) {
        super((byte) 10);
        this.names = names;
    }

    public SubscribeMessage(byte type, byte[] data) throws IOException {
        super((byte) 10);
        boolean done = false;
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
        // The first two bytes are the message id, read as an unsigned 16-bit value, so the range
        // is 0 to 65535.
        this.messageId = dataInputStream.readUnsignedShort();
        this.nameCount = 0;
        this.names = new String[10];
        // Read names until the stream runs out
        while (!done) {
            try {
                // The capacity doubles when it is full, so reading the 11th name grows the array
                // from 10 to 20 slots.
                if (this.nameCount == this.names.length) {
                    this.names = Arrays.copyOf(this.names, this.names.length * 2);
                }
                this.names[this.nameCount] = decodeUtf8(dataInputStream);
                this.nameCount++;
            } catch (Exception e) {
                done = true;
            }
        }
        dataInputStream.close();
        // This trims the array to the names actually read, so three names leave an array of length
        // 3.
        this.names = Arrays.copyOf(this.names, this.nameCount);
    }

    @Override
    public boolean isMessageIdRequired() {
        return true;
    }

    @Override
    public byte[] getVariableHeader() throws MqttException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // writeShort emits the id big-endian in two bytes, so id 258 becomes 0x01 0x02.
            dataOutputStream.writeShort(this.messageId);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Wrapping the IOException means callers only have to handle MqttException.
            throw new MqttException(e);
        }
    }

    @Override
    public byte[] getPayload() throws MqttException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            for (int i = 0; i < this.names.length; i++) {
                encodeUtf8(dataOutputStream, this.names[i]);
            }
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public byte getMessageInfo() {
        // The low bits 0010 are the fixed-header flags MQTT requires for this packet type, and the
        // duplicate flag adds bit 3, giving 10 when set and 2 when not.
        return (byte) ((this.duplicate ? 8 : 0) | 2);
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(super.toString());
        stringBuffer.append(" names:[");
        for (int i = 0; i < this.nameCount; i++) {
            if (i > 0) {
                stringBuffer.append(", ");
            }
            stringBuffer.append("\"" + this.names[i] + "\"");
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
