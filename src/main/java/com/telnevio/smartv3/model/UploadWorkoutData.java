/*
 * A plain mutable record of one workout's figures, filled field by field through setters and read
 * back through matching getters. Every numeric field starts at zero and the three String fields
 * start empty, so an object whose setters never ran still returns non-null values. Only the String
 * setters check their argument. Every numeric setter stores its value unchanged, with no range,
 * unit or cross-field check.
 */
package com.telnevio.smartv3.model;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class UploadWorkoutData {
    /**
     * Each int field holds whatever the last setter call passed, negatives included. The default
     * of 0 cannot be told apart from an explicit 0.
     */
    private int airPressure;
    private int altitude;
    private int calorie;
    private int distance;
    private int duration;
    /**
     * start and end are the only long fields, and nothing checks that end comes after start.
     */
    private long end;
    /**
     * This field is read through is_delete() and written through set_delete(int). It is the one
     * field whose accessors do not follow the getX/setX naming.
     */
    private int is_delete;
    /**
     * Each mMinX and mMaxX pair is stored independently. For example, calling setMMaxBpm(60) after
     * setMMinBpm(90) is accepted, and the two values read back unchanged.
     */
    private int mAvgBpm;
    private int mAvgStress;
    private int mFeel;
    private int mMaxAltitude;
    private int mMaxBpm;
    private int mMaxPace;
    private int mMaxSpm;
    private int mMaxStress;
    private int mMinAltitude;
    private int mMinBpm;
    private int mMinPace;
    private int mMinSpm;
    private int mMinStress;
    private int mSource;
    private int mode;
    /**
     * All three String fields start as empty strings rather than null, so getMPrototype,
     * getMFirmwareFlag and getMBleName are non-null even before any setter runs.
     */
    @NotNull
    private String mPrototype = "";
    @NotNull
    private String mFirmwareFlag = "";
    @NotNull
    private String mBleName = "";
    private int pace;
    private int speed;
    private int spm;
    private long start;
    private int step;

    public final int getAirPressure() {
        return airPressure;
    }

    public final int getAltitude() {
        return altitude;
    }

    public final int getCalorie() {
        return calorie;
    }

    public final int getDistance() {
        return distance;
    }

    public final int getDuration() {
        return duration;
    }

    public final long getEnd() {
        return end;
    }

    public final int getMAvgBpm() {
        return mAvgBpm;
    }

    public final int getMAvgStress() {
        return mAvgStress;
    }

    @NotNull
    public final String getMBleName() {
        return mBleName;
    }

    public final int getMFeel() {
        return mFeel;
    }

    @NotNull
    public final String getMFirmwareFlag() {
        return mFirmwareFlag;
    }

    public final int getMMaxAltitude() {
        return mMaxAltitude;
    }

    public final int getMMaxBpm() {
        return mMaxBpm;
    }

    public final int getMMaxPace() {
        return mMaxPace;
    }

    public final int getMMaxSpm() {
        return mMaxSpm;
    }

    public final int getMMaxStress() {
        return mMaxStress;
    }

    public final int getMMinAltitude() {
        return mMinAltitude;
    }

    public final int getMMinBpm() {
        return mMinBpm;
    }

    public final int getMMinPace() {
        return mMinPace;
    }

    public final int getMMinSpm() {
        return mMinSpm;
    }

    public final int getMMinStress() {
        return mMinStress;
    }

    @NotNull
    public final String getMPrototype() {
        return mPrototype;
    }

    public final int getMSource() {
        return mSource;
    }

    public final int getMode() {
        return mode;
    }

    public final int getPace() {
        return pace;
    }

    public final int getSpeed() {
        return speed;
    }

    public final int getSpm() {
        return spm;
    }

    public final long getStart() {
        return start;
    }

    public final int getStep() {
        return step;
    }

    public final int is_delete() {
        return is_delete;
    }

    public final void setAirPressure(int i) {
        airPressure = i;
    }

    public final void setAltitude(int i) {
        altitude = i;
    }

    public final void setCalorie(int i) {
        calorie = i;
    }

    public final void setDistance(int i) {
        distance = i;
    }

    public final void setDuration(int i) {
        duration = i;
    }

    public final void setEnd(long j) {
        end = j;
    }

    public final void setMAvgBpm(int i) {
        mAvgBpm = i;
    }

    public final void setMAvgStress(int i) {
        mAvgStress = i;
    }

    /**
     * A null argument throws from the Kotlin intrinsic check before the assignment, so the
     * previous value is kept. setMFirmwareFlag and setMPrototype work the same way.
     */
    public final void setMBleName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        mBleName = str;
    }

    public final void setMFeel(int i) {
        mFeel = i;
    }

    public final void setMFirmwareFlag(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        mFirmwareFlag = str;
    }

    public final void setMMaxAltitude(int i) {
        mMaxAltitude = i;
    }

    public final void setMMaxBpm(int i) {
        mMaxBpm = i;
    }

    public final void setMMaxPace(int i) {
        mMaxPace = i;
    }

    public final void setMMaxSpm(int i) {
        mMaxSpm = i;
    }

    public final void setMMaxStress(int i) {
        mMaxStress = i;
    }

    public final void setMMinAltitude(int i) {
        mMinAltitude = i;
    }

    public final void setMMinBpm(int i) {
        mMinBpm = i;
    }

    public final void setMMinPace(int i) {
        mMinPace = i;
    }

    public final void setMMinSpm(int i) {
        mMinSpm = i;
    }

    public final void setMMinStress(int i) {
        mMinStress = i;
    }

    public final void setMPrototype(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        mPrototype = str;
    }

    public final void setMSource(int i) {
        mSource = i;
    }

    public final void setMode(int i) {
        mode = i;
    }

    public final void setPace(int i) {
        pace = i;
    }

    public final void setSpeed(int i) {
        speed = i;
    }

    public final void setSpm(int i) {
        spm = i;
    }

    public final void setStart(long j) {
        start = j;
    }

    public final void setStep(int i) {
        step = i;
    }

    public final void set_delete(int i) {
        is_delete = i;
    }
}
