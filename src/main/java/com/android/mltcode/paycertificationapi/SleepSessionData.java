/*
 * Immutable value describing one sleep session, shaped like a Kotlin data class. It holds an id,
 * an optional title and notes, start and end instants each with an optional zone offset, an
 * optional duration and a list of Health Connect sleep stages. Getters and componentN methods
 * expose the nine fields in constructor order. copy and copy$default build modified instances.
 * equals, hashCode and toString all cover every field.
 */
package com.android.mltcode.paycertificationapi;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.health.connect.client.records.SleepSessionRecord;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class SleepSessionData {
    public static final int VERSION = 8;
    @NotNull
    public final Instant endTime;
    @Nullable
    public final ZoneOffset endZoneOffset;
    /**
     * Stored exactly as passed, never computed from or checked against startTime and endTime, so
     * it can be null or disagree with them.
     */
    @Nullable
    public final Duration duration;
    @Nullable
    public final ZoneOffset startZoneOffset;
    @Nullable
    public final String notes;
    @NotNull
    public final Instant startTime;
    /**
     * The list reference is stored as given, not copied, so a caller that later mutates it changes
     * this object's equals and hashCode results.
     */
    @NotNull
    public final List<SleepSessionRecord.Stage> stages;
    @Nullable
    public final String title;
    @NotNull
    public final String uid;

    /**
     * Each required argument is passed to Intrinsics.checkNotNullParameter with its name, uid
     * first, before any field is assigned.
     */
    public SleepSessionData(@NotNull String uid, @Nullable String title, @Nullable String notes, @NotNull Instant startTime, @Nullable ZoneOffset startZoneOffset, @NotNull Instant endTime, @Nullable ZoneOffset endZoneOffset, @Nullable Duration duration, @NotNull List<SleepSessionRecord.Stage> stages) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(stages, "stages");
        this.uid = uid;
        this.title = title;
        this.notes = notes;
        this.startTime = startTime;
        this.startZoneOffset = startZoneOffset;
        this.endTime = endTime;
        this.endZoneOffset = endZoneOffset;
        this.duration = duration;
        this.stages = stages;
    }

    /**
     * Bit 256 of the mask, the ninth parameter, replaces stages with CollectionsKt.emptyList();
     * all other bits and the marker are ignored. For example, mask 256 with a null list still
     * yields an empty stage list.
     */
    public /* synthetic */ SleepSessionData(String str, String str2, String str3, Instant instant, ZoneOffset zoneOffset, Instant instant2, ZoneOffset zoneOffset2, Duration duration, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, str3, instant, zoneOffset, instant2, zoneOffset2, duration, (i & 256) != 0 ? CollectionsKt.emptyList() : list);
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }

    /**
     * component1 through component9 return the same fields as the getters, in constructor order:
     * uid, title, notes, startTime, startZoneOffset, endTime, endZoneOffset, duration, stages.
     */
    @NotNull
    public final String component1() {
        return this.uid;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String component2() {
        return this.title;
    }

    @Nullable
    public final String getNotes() {
        return this.notes;
    }

    @Nullable
    public final String component3() {
        return this.notes;
    }

    @NotNull
    public final Instant getStartTime() {
        return this.startTime;
    }

    @NotNull
    public final Instant component4() {
        return this.startTime;
    }

    @Nullable
    public final ZoneOffset getStartZoneOffset() {
        return this.startZoneOffset;
    }

    @Nullable
    public final ZoneOffset component5() {
        return this.startZoneOffset;
    }

    @NotNull
    public final Instant getEndTime() {
        return this.endTime;
    }

    @NotNull
    public final Instant component6() {
        return this.endTime;
    }

    @Nullable
    public final ZoneOffset getEndZoneOffset() {
        return this.endZoneOffset;
    }

    @Nullable
    public final ZoneOffset component7() {
        return this.endZoneOffset;
    }

    @Nullable
    public final Duration getDuration() {
        return this.duration;
    }

    @Nullable
    public final Duration component8() {
        return this.duration;
    }

    @NotNull
    public final List<SleepSessionRecord.Stage> getStages() {
        return this.stages;
    }

    @NotNull
    public final List<SleepSessionRecord.Stage> component9() {
        return this.stages;
    }

    /**
     * The same four arguments are checked as in the constructor; field values are shared by
     * reference with the new instance.
     */
    @NotNull
    public final SleepSessionData copy(@NotNull String uid, @Nullable String title, @Nullable String notes, @NotNull Instant startTime, @Nullable ZoneOffset startZoneOffset, @NotNull Instant endTime, @Nullable ZoneOffset endZoneOffset, @Nullable Duration duration, @NotNull List<SleepSessionRecord.Stage> stages) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(stages, "stages");
        return new SleepSessionData(uid, title, notes, startTime, startZoneOffset, endTime, endZoneOffset, duration, stages);
    }

    /**
     * Bit k of the mask keeps this instance's value for parameter k+1 instead of the argument: 1
     * uid, 2 title, 4 notes, 8 startTime, 16 startZoneOffset, 32 endTime, 64 endZoneOffset, 128
     * duration, 256 stages. For example, mask 258 keeps title and stages and takes every other
     * value from the arguments.
     */
    public static /* synthetic */ SleepSessionData copy$default(SleepSessionData sleepSessionData, String str, String str2, String str3, Instant instant, ZoneOffset zoneOffset, Instant instant2, ZoneOffset zoneOffset2, Duration duration, List list, int i, Object obj) {
        return sleepSessionData.copy((i & 1) != 0 ? sleepSessionData.uid : str, (i & 2) != 0 ? sleepSessionData.title : str2, (i & 4) != 0 ? sleepSessionData.notes : str3, (i & 8) != 0 ? sleepSessionData.startTime : instant, (i & 16) != 0 ? sleepSessionData.startZoneOffset : zoneOffset, (i & 32) != 0 ? sleepSessionData.endTime : instant2, (i & 64) != 0 ? sleepSessionData.endZoneOffset : zoneOffset2, (i & 128) != 0 ? sleepSessionData.duration : duration, (i & 256) != 0 ? sleepSessionData.stages : list);
    }

    @NotNull
    public String toString() {
        // Null fields print as "null", and stages prints through the list's own toString.
        return "SleepSessionData(uid=" + this.uid + ", title=" + this.title + ", notes=" + this.notes + ", startTime=" + this.startTime + ", startZoneOffset=" + this.startZoneOffset + ", endTime=" + this.endTime + ", endZoneOffset=" + this.endZoneOffset + ", duration=" + this.duration + ", stages=" + this.stages + ')';
    }

    /**
     * Uses a 31-multiplier fold over all nine fields in constructor order, with each null field
     * contributing 0. Since "".hashCode() is also 0, an empty title and a null title hash the
     * same; equals still tells them apart.
     */
    public int hashCode() {
        int iHashCode = ((this.uid.hashCode() * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31;
        String str = this.notes;
        int iHashCode2 = (((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.startTime.hashCode()) * 31;
        ZoneOffset zoneOffset = this.startZoneOffset;
        int iHashCode3 = (((iHashCode2 + (zoneOffset == null ? 0 : zoneOffset.hashCode())) * 31) + this.endTime.hashCode()) * 31;
        ZoneOffset zoneOffset2 = this.endZoneOffset;
        int iHashCode4 = (iHashCode3 + (zoneOffset2 == null ? 0 : zoneOffset2.hashCode())) * 31;
        Duration duration = this.duration;
        return ((iHashCode4 + (duration != null ? duration.hashCode() : 0)) * 31) + this.stages.hashCode();
    }

    /**
     * The class is final, so the instanceof test is exact, and a null argument returns false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SleepSessionData)) {
            return false;
        }
        SleepSessionData sleepSessionData = (SleepSessionData) other;
        if (!Intrinsics.areEqual(this.uid, sleepSessionData.uid) || !Intrinsics.areEqual(this.title, sleepSessionData.title) || !Intrinsics.areEqual(this.notes, sleepSessionData.notes) || !Intrinsics.areEqual(this.startTime, sleepSessionData.startTime) || !Intrinsics.areEqual(this.startZoneOffset, sleepSessionData.startZoneOffset) || !Intrinsics.areEqual(this.endTime, sleepSessionData.endTime) || !Intrinsics.areEqual(this.endZoneOffset, sleepSessionData.endZoneOffset) || !Intrinsics.areEqual(this.duration, sleepSessionData.duration) || !Intrinsics.areEqual(this.stages, sleepSessionData.stages)) {
            return false;
        }
        return true;
    }
}
