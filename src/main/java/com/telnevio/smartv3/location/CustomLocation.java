/*
 * Holds one location fix as mutable fields: coordinates, altitude, speed, an integer type, a
 * timestamp and a TYPE category. The full constructor rejects a null TYPE. The mask constructor
 * replaces arguments with defaults before delegating to the full constructor, and the no-argument
 * constructor goes through that path with every default. TYPE exposes its constants through an
 * EnumEntries value held in a static field.
 */
package com.telnevio.smartv3.location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CustomLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public int locType;
    public long timeStamp;
    @NotNull
    public TYPE locationType;

    public CustomLocation() {
        // Mask 127 sets all seven low bits, so every argument takes its default: zero for the
        // numbers and TYPE.NORMAL for the type. This keeps the full constructor's non-null check
        // from failing on the null passed here.
        this(0.0, 0.0, 0.0, 0.0f, 0, 0L, null, 127, null);
    }

    public CustomLocation(double d, double d2, double d3, float f, int i, long time, @NotNull TYPE locationType) {
        Intrinsics.checkNotNullParameter(locationType, "mLocationType");
        this.latitude = d;
        this.longitude = d2;
        this.altitude = d3;
        this.speed = f;
        this.locType = i;
        this.timeStamp = time;
        this.locationType = locationType;
    }

    // Each set bit in i2 replaces the matching argument with its default value.
    public CustomLocation(double d, double d2, double d3, float f, int i, long time, TYPE locationType, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 64 with a null locationType keeps the six numbers as given and uses
        // TYPE.NORMAL, so the delegated call never receives null.
        this((i2 & 1) != 0 ? 0.0 : d, (i2 & 2) != 0 ? 0.0 : d2, (i2 & 4) != 0 ? 0.0 : d3, (i2 & 8) != 0 ? 0.0f : f, (i2 & 16) != 0 ? 0 : i, (i2 & 32) != 0 ? 0L : time, (i2 & 64) != 0 ? TYPE.NORMAL : locationType);
    }

    /**
     * BaseLocationListener.toLocationType chooses one of these constants from the SDK's type code.
     */
    public enum TYPE {
        NORMAL(0),
        NET(1),
        OTHER(2);

        private static final EnumEntries $ENTRIES = kotlin.enums.oIX0oI.I0Io(values());

        TYPE(int value) {}

        @NotNull
        public static EnumEntries<TYPE> getEntries() {
            return $ENTRIES;
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double d) {
        this.latitude = d;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double d) {
        this.longitude = d;
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final void setAltitude(double d) {
        this.altitude = d;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final void setSpeed(float f) {
        this.speed = f;
    }

    public final int getLocType() {
        return this.locType;
    }

    public final void setLocType(int i) {
        this.locType = i;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setTimeStamp(long j) {
        this.timeStamp = j;
    }

    @NotNull
    public final TYPE getLocationType() {
        return this.locationType;
    }

    /**
     * Rejects null, so locationType stays non-null after construction as well.
     */
    public final void setLocationType(@NotNull TYPE type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.locationType = type;
    }
}
