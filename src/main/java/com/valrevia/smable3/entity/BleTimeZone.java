/*
 * Converts between the local time zone offset, kept in milliseconds, and a one-byte field counting
 * quarter hours, through the encode and decode hooks of the BleWritable base.
 */
package com.valrevia.smable3.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import com.brinomex.baseble.data.BleWritable;

import java.util.TimeZone;

public final class BleTimeZone extends BleWritable {
    public static final int ITEM_LENGTH = 1;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * This starts as the device's default zone offset at construction time, including any daylight
     * saving in effect then, so encoding without decoding first sends the local zone.
     */
    private int mOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());

    @Override
    public void decode() throws IllegalAccessException, InstantiationException {
        super.decode();
        // the offset is transferred in units of 15 minutes
        this.mOffset = 900000 * readInt8();
    }

    @Override
    public void encode() {
        super.encode();
        // This converts milliseconds to quarter hours with integer division, which truncates
        // toward zero; for example, +5:30 is 19800000 ms, which gives 22.
        writeInt8(this.mOffset / 1000 / 60 / 15);
    }

    @Override
    public int getMLengthToWrite() {
        // The single byte written by encode.
        return ITEM_LENGTH;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BleTimeZone(mOffset=");
        sb.append(this.mOffset);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
