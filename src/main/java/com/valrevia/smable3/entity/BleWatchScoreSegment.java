/*
 * Maps one golf hole's score record to and from a fixed 12-byte block through the BleWritable
 * encode and decode hooks. Both methods walk the fields in the same order: hole id, par, handicap,
 * strokes, putts, fairway hit, green in regulation, start time and a reserved byte. Any change to
 * one order must be mirrored in the other, and in ITEM_HEADER_LENGTH, or every following field
 * shifts. The getters and setters only expose the fields between transfers.
 */
package com.valrevia.smable3.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;
import com.brinomex.baseble.data.BleWritable;

import java.nio.ByteOrder;

public final class BleWatchScoreSegment extends BleWritable {
    /**
     * This length is seven one-byte fields, plus the four-byte start time, plus the reserved byte:
     * 7 + 4 + 1 = 12.
     */
    public static final int ITEM_HEADER_LENGTH = 12;

    @NotNull
    public static final Companion Companion = new Companion(null);
    private int mFairwayHit;
    private int mGreenInRegulation;
    private int mHandicap;
    private int mHoleId;
    private int mPar;
    private int mPuttCount;
    private int mReserved;
    /**
     * This is held as a long so that the full unsigned 32-bit range read from the wire fits
     * without turning negative.
     */
    private long mStartTime;
    private int mStrokeCount;

    @Override
    public void decode() throws IllegalAccessException, InstantiationException {
        super.decode();
        // Unlike the one-byte fields after it, the hole id is read as signed.
        this.mHoleId = readInt8();
        this.mPar = readUInt8();
        this.mHandicap = readUInt8();

        this.mStrokeCount = readUInt8();
        this.mPuttCount = readUInt8();
        this.mFairwayHit = readUInt8();
        this.mGreenInRegulation = readUInt8();

        // The start time is the only multi-byte field and is read in little-endian order, so the
        // bytes 01 00 00 00 decode to 1.
        this.mStartTime = readUInt32(ByteOrder.LITTLE_ENDIAN);

        // The reserved byte comes after the start time, at the end of the block, so it must stay
        // last here and in encode.
        this.mReserved = readUInt8();
    }

    @Override
    public void encode() {
        super.encode();
        writeInt8(this.mHoleId);
        writeInt8(this.mPar);
        writeInt8(this.mHandicap);

        writeInt8(this.mStrokeCount);
        writeInt8(this.mPuttCount);
        writeInt8(this.mFairwayHit);
        writeInt8(this.mGreenInRegulation);

        // The start time must use the same byte order that decode reads.
        writeUInt32(this.mStartTime, ByteOrder.LITTLE_ENDIAN);
        writeInt8(this.mReserved);
    }

    public final int getMFairwayHit() {
        return this.mFairwayHit;
    }

    public final int getMGreenInRegulation() {
        return this.mGreenInRegulation;
    }

    public final int getMHandicap() {
        return this.mHandicap;
    }

    public final int getMHoleId() {
        return this.mHoleId;
    }

    @Override
    public int getMLengthToWrite() {
        return ITEM_HEADER_LENGTH;
    }

    public final int getMPar() {
        return this.mPar;
    }

    public final int getMPuttCount() {
        return this.mPuttCount;
    }

    public final int getMReserved() {
        return this.mReserved;
    }

    public final long getMStartTime() {
        return this.mStartTime;
    }

    public final int getMStrokeCount() {
        return this.mStrokeCount;
    }

    public final void setMFairwayHit(int mFairwayHit) {
        this.mFairwayHit = mFairwayHit;
    }

    public final void setMGreenInRegulation(int mGreenInRegulation) {
        this.mGreenInRegulation = mGreenInRegulation;
    }

    public final void setMHandicap(int mHandicap) {
        this.mHandicap = mHandicap;
    }

    public final void setMHoleId(int mHoleId) {
        this.mHoleId = mHoleId;
    }

    public final void setMPar(int mPar) {
        this.mPar = mPar;
    }

    public final void setMPuttCount(int mPuttCount) {
        this.mPuttCount = mPuttCount;
    }

    public final void setMReserved(int mReserved) {
        this.mReserved = mReserved;
    }

    public final void setMStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public final void setMStrokeCount(int mStrokeCount) {
        this.mStrokeCount = mStrokeCount;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n            BleWatchScoreSegment(mHoleId=");
        sb.append(this.mHoleId);
        sb.append(",mPar=");
        sb.append(this.mPar);
        sb.append(",mHandicap=");
        sb.append(this.mHandicap);
        sb.append(",mStrokeCount=");
        sb.append(this.mStrokeCount);
        sb.append(",mPuttCount=");
        sb.append(this.mPuttCount);
        sb.append(",mFairWayHit=");
        sb.append(this.mFairwayHit);
        sb.append(",mGreenInRegulation=");
        sb.append(this.mGreenInRegulation);
        sb.append(",mReserved=");
        sb.append(this.mReserved);
        sb.append(",mStartTime=");
        sb.append(this.mStartTime);
        sb.append(")\n        ");
        // The trimIndent call drops the leading and trailing blank lines and the shared
        // indentation, so the result is a single line starting with the class name. The string
        // lists the reserved byte before the start time, which differs from the wire order.
        return StringsKt.trimIndent(sb.toString());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
