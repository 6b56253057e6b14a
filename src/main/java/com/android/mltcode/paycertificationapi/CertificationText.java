/*
 * Wraps a record's raw bytes as a text cell. The string is decoded once in the constructor, then
 * returned unchanged by both getDecodedText and getString, and getType always reports TEXT.
 */
package com.android.mltcode.paycertificationapi;

import jxl.read.biff.XO;

public class CertificationText extends BaseCell implements TextCell {
    public static CertificationText.CertificationTextHolder defaultHolder = new CertificationText.CertificationTextHolder();
    public int dataLength;
    public String decodedText;

    public CertificationText(ConfigSource2 source, CellFormatInfo format, XO sheet, EncodingSettings settings, CertificationText.CertificationTextHolder dummy) {
        super(source, format, sheet);
        byte[] data = this.getRecord().getBytes();
        // length is stored in bytes 6-7, the text follows from byte 8
        int offset = 8;
        // Records shorter than the header give empty text and length zero instead of reading past
        // the array.
        if (data.length < offset) {
            this.dataLength = 0;
            this.decodedText = "";
        } else {
            // The stored length is clamped to the bytes that follow the offset, so a claimed 20 in
            // an 18-byte record gives 10.
            this.dataLength = Math.min(ByteUtils.toInt(data[6], data[7]), data.length - offset);
            this.decodedText = UnicodeWriter.decodeString(data, this.dataLength, offset, settings);
        }
    }

    @Override
    public String getDecodedText() {
        return this.decodedText;
    }

    @Override
    public CellType getType() {
        return CellType.TEXT;
    }

    @Override
    public String getString() {
        return this.decodedText;
    }

    public static class CertificationTextHolder {
        public CertificationTextHolder() {
        }
    }
}
