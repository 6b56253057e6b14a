/*
 * Holds a four-part key and compares keys part by part. Parts come from four raw bytes or from the
 * first four bytes of a KeyPacket.
 */
package com.android.mltcode.paycertificationapi;

public class FourByteKey {

    public int first;
    public int second;
    public int third;
    public int fourth;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    public FourByteKey() {

    }

    /**
     * Bytes keep their sign here, so (byte) 0xFF stores -1 and acts as a wildcard in matches.
     */
    public FourByteKey(byte a, byte b, byte c, byte d) {
        first = a;
        second = b;
        third = c;
        fourth = d;
    }

    public FourByteKey(KeyPacket eventData) {
        byte [] key = eventData.getBytes();
        // Masking gives values from 0 to 255, so 0xFF becomes 255 and a parsed key never holds the
        // -1 wildcard.
        first = key[0] & 0xFF;
        second = key[1] & 0xFF;
        third = key[2] & 0xFF;
        fourth = key[3] & 0xFF;
    }

    public static FourByteKey tryParse(KeyPacket eventData) {
        // 检查键值数据，判断是否符合四字节格式

        byte [] key = eventData.getBytes();

        // 检查键值数据长度是否至少为4
        if (key != null && key.length >= 4) {
            return new FourByteKey(eventData);
        }
        return null;
    }

    // -1 in the third or fourth part acts as a wildcard
    public boolean matches(FourByteKey keyData) {
        // Only this key's parts act as wildcards, so a.matches(b) can differ from b.matches(a).
        return getFirst() == keyData.getFirst() &&
                getSecond() == keyData.getSecond() &&
                (getThird() == -1 || getThird() == keyData.getThird()) &&
                (getFourth() == -1 || getFourth() == keyData.getFourth());
    }
}
