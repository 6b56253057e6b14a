/*
 * Holds one exercise session as an immutable value: start time, end time and id, which must be
 * non-null, plus an optional title and source app info. Values are read through getters or
 * positionally through component1 to component5, and changes are made through copy, which builds a
 * new instance and leaves the original untouched. copy$default fills selected arguments from an
 * existing session before delegating to copy. equals and hashCode both cover all five fields, so
 * sessions that are equal also hash alike.
 */
package com.android.mltcode.paycertificationapi;

import androidx.compose.runtime.internal.StabilityInferred;

import java.time.ZonedDateTime;

@StabilityInferred(parameters = 0)
public final class ExerciseSession {
    public static final int STABLE_VERSION = 8;
    @NotNull
    public final ZonedDateTime endTime;
    @NotNull
    public final String id;
    @Nullable2
    public final SourceAppInfo sourceAppInfo;
    @NotNull
    public final ZonedDateTime startTime;
    @Nullable2
    public final String title;

    /**
     * Only startTime, endTime and id are passed to Intrinsics.checkNotNullParameter; title and
     * sourceAppInfo may be null and are stored as given.
     */
    public ExerciseSession(@NotNull ZonedDateTime startTime, @NotNull ZonedDateTime endTime, @NotNull String id, @Nullable2 String title, @Nullable2 SourceAppInfo sourceAppInfo) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(id, "id");
        this.startTime = startTime;
        this.endTime = endTime;
        this.id = id;
        this.title = title;
        this.sourceAppInfo = sourceAppInfo;
    }

    // Each bit set in mask takes that argument from the given session instead.
    public static ExerciseSession copy$default(ExerciseSession session, ZonedDateTime startTime, ZonedDateTime endTime, String id, String title, SourceAppInfo sourceAppInfo, int mask, Object marker) {
        // For example, mask 9 (bits 1 and 8) keeps startTime and title from the session and uses
        // the passed endTime, id and sourceAppInfo, while mask 0 uses every passed argument
        // unchanged.
        if ((mask & 1) != 0) {
            startTime = session.startTime;
        }
        if ((mask & 2) != 0) {
            endTime = session.endTime;
        }
        ZonedDateTime copiedEndTime = endTime;
        if ((mask & 4) != 0) {
            id = session.id;
        }
        String copiedId = id;
        if ((mask & 8) != 0) {
            title = session.title;
        }
        String copiedTitle = title;
        if ((mask & 16) != 0) {
            sourceAppInfo = session.sourceAppInfo;
        }
        return session.copy(startTime, copiedEndTime, copiedId, copiedTitle, sourceAppInfo);
    }

    /**
     * component1 to component5 return the fields in constructor order, so callers can read a
     * session positionally.
     */
    @NotNull
    public final ZonedDateTime component1() {
        return this.startTime;
    }

    @NotNull
    public final ZonedDateTime component2() {
        return this.endTime;
    }

    @NotNull
    public final String component3() {
        return this.id;
    }

    @Nullable2
    public final String component4() {
        return this.title;
    }

    @Nullable2
    public final SourceAppInfo component5() {
        return this.sourceAppInfo;
    }

    @NotNull
    public final ExerciseSession copy(@NotNull ZonedDateTime startTime, @NotNull ZonedDateTime endTime, @NotNull String id, @Nullable2 String title, @Nullable2 SourceAppInfo sourceAppInfo) {
        // These are the same checks as in the constructor, so a null required field fails here
        // before any instance is built.
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(id, "id");
        return new ExerciseSession(startTime, endTime, id, title, sourceAppInfo);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        // The same reference returns true at once; otherwise all five fields must match through
        // Intrinsics.areEqual, and any mismatch returns false.
        if (this != obj) {
            if (!(obj instanceof ExerciseSession)) {
                return false;
            }
            ExerciseSession exerciseSession = (ExerciseSession) obj;
            if (!Intrinsics.areEqual(this.startTime, exerciseSession.startTime) || !Intrinsics.areEqual(this.endTime, exerciseSession.endTime) || !Intrinsics.areEqual(this.id, exerciseSession.id) || !Intrinsics.areEqual(this.title, exerciseSession.title) || !Intrinsics.areEqual(this.sourceAppInfo, exerciseSession.sourceAppInfo)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Folds the fields into the result in constructor order, multiplying by 31 at each step; a
        // null title or sourceAppInfo adds 0 instead of being dereferenced.
        int hashCode = ((((this.startTime.hashCode() * 31) + this.endTime.hashCode()) * 31) + this.id.hashCode()) * 31;
        String title = this.title;
        int withTitle = (hashCode + (title == null ? 0 : title.hashCode())) * 31;
        SourceAppInfo sourceAppInfo = this.sourceAppInfo;
        return withTitle + (sourceAppInfo != null ? sourceAppInfo.hashCode() : 0);
    }

    @NotNull
    public final ZonedDateTime getEndTime() {
        return this.endTime;
    }

    @Nullable2
    public final SourceAppInfo getSourceAppInfo() {
        return this.sourceAppInfo;
    }

    @NotNull
    public final ZonedDateTime getStartTime() {
        return this.startTime;
    }

    @Nullable2
    public final String getTitle() {
        return this.title;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all five fields in constructor order, and a null title or sourceAppInfo prints as
        // "null" through string concatenation.
        return "ExerciseSession(startTime=" + this.startTime + ", endTime=" + this.endTime + ", id=" + this.id + ", title=" + this.title + ", sourceAppInfo=" + this.sourceAppInfo + ")";
    }
}
