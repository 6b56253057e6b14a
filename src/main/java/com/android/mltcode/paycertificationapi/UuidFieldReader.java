/*
 * Reads a short, a long and a UUID from two field objects. When a field returns null, the matching
 * method substitutes a fixed fallback.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.X00IoxXI;
import com.garmin.fit.xoXoI;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidFieldReader {
    public final xoXoI dataField;
    public final X00IoxXI field;

    public UuidFieldReader(xoXoI dataField, X00IoxXI field) {
        this.dataField = dataField;
        this.field = field;
    }

    public short getShortValue() {
        Short value = this.field.OO0();
        if (value != null) {
            return value;
        }
        return (short) 255;
    }

    public long getLongValue() {
        Long value = this.dataField.oXIoO();
        // Unboxes the stored value, or returns 65535 when the field has none.
        return value != null ? value.longValue() : 65535L;
    }

    // Builds a UUID from exactly 16 bytes; missing bytes become 0xFF
    public UUID getUuid() {
        Byte[] bytes = this.dataField.OX();
        // A null array, or one of any length other than 16, yields null instead of a UUID.
        if (bytes == null || bytes.length != 16) {
            return null;
        }
        byte[] bArr = new byte[bytes.length];
        // The byte-typed index only needs to reach 15 here, which fits within the byte range.
        for (byte b = 0; b < bytes.length; b++) {
            Byte b2 = bytes[b];
            if (b2 != null) {
                bArr[b] = b2.byteValue();
            } else {
                bArr[b] = -1;
            }
        }
        ByteBuffer byteBufferWrap = ByteBuffer.wrap(bArr);
        // ByteBuffer reads big-endian by default, so bytes 0 to 7 form the most significant half
        // and bytes 8 to 15 the least. If all 16 entries are null, every byte is 0xFF and the
        // result is ffffffff-ffff-ffff-ffff-ffffffffffff.
        return new UUID(byteBufferWrap.getLong(), byteBufferWrap.getLong());
    }
}
