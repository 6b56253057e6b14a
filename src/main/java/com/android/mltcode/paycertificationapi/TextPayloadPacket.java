/*
 * Serializes three strings and five flags into a byte array tagged TEXT_PAYLOAD. encode writes a
 * six-byte header, then the key text at two bytes per character, then the value and extra texts,
 * each preceded by a 1 byte and written only when non-empty.
 */
package com.android.mltcode.paycertificationapi;

public class TextPayloadPacket extends AbstractPacket {

    public String keyText;
    public String valueText;
    public String extraText;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;

    // 构造函数
    public TextPayloadPacket(String keyText, String valueText, String extraText,
                             boolean firstFlag, boolean secondFlag, boolean thirdFlag,
                             boolean fourthFlag, boolean fifthFlag) {
        super(ColorDefaults.TEXT_PAYLOAD);
        this.keyText = keyText;
        this.valueText = valueText;
        this.extraText = extraText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
    }

    // 编码
    @Override
    public byte[] encode() {
        // The 6 covers the header bytes; each text adds two bytes per character plus one marker
        // byte when non-empty, and one trailing byte is added that stays zero. For key "ab", empty
        // value and extra "x": 10 + 0 + 3 + 1 gives 14 bytes.
        int textLength = keyText.length() * 2 + 6;
        int optionalTextLength = valueText.length() > 0 ? valueText.length() * 2 + 1 : 0;
        int totalTextLength = textLength + optionalTextLength + (extraText.length() > 0 ? extraText.length() * 2 + 1 : 0);
        int payloadLength = totalTextLength + 1;
        byte[] payload = new byte[payloadLength];

        // Packs the flags into bits 0 to 4, so first and third set gives 5.
        int flagsCombined = 0;
        if (firstFlag) flagsCombined |= 1;
        if (secondFlag) flagsCombined |= 2;
        if (thirdFlag) flagsCombined |= 4;
        if (fourthFlag) flagsCombined |= 8;
        if (fifthFlag) flagsCombined |= 16;

        int payloadIndex = 0;
        payload[payloadIndex++] = (byte) flagsCombined; // Place flags in the payload
        // Byte 1 stays zero.
        payloadIndex++; // Skip the next byte
        // Lengths count characters and are narrowed to a byte, so a length of 256 is stored as 0.
        payload[payloadIndex++] = (byte) keyText.length(); // Key text length
        payload[payloadIndex++] = (byte) valueText.length(); // Value text length
        payload[payloadIndex++] = (byte) extraText.length(); // Extra text length
        payload[payloadIndex++] = 1;

        // Offsets advance two bytes per character, so writeChars must write exactly that; in the
        // 14-byte example the key fills bytes 6 to 9.
        UnicodeWriter.writeChars(keyText, payload, payloadIndex); // Write key text
        payloadIndex += keyText.length() * 2;

        if (valueText.length() > 0) {
            payload[payloadIndex++] = 1;
            UnicodeWriter.writeChars(valueText, payload, payloadIndex); // Write value text
            payloadIndex += valueText.length() * 2;
        }

        // In the example the marker lands at byte 10 and "x" at bytes 11 and 12, leaving byte 13
        // zero.
        if (extraText.length() > 0) {
            payload[payloadIndex++] = 1;
            UnicodeWriter.writeChars(extraText, payload, payloadIndex); // Write extra text
            payloadIndex += extraText.length() * 2;
        }

        return payload;
    }


}
