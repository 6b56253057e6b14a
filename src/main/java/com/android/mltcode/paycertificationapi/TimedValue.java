/*
 * Holds an immutable pairing of a value and a duration, with data-class style equality, hashing,
 * copying and component accessors. The duration is a raw long that goes to DurationUtils for
 * formatting, hashing and comparison, so equality follows DurationUtils.isEqual. copy$default
 * takes the current field for each mask bit that is set, bit 1 for value and bit 2 for duration,
 * before delegating to copy.
 */
package com.android.mltcode.paycertificationapi;

@ExperimentalMarker(markerClass = TimeApiMarker.class)
@SinceKotlin(version = "1.9")
public final class TimedValue<T> {
    public final T value;
    public final long duration;

    public static TimedValue copy$default(TimedValue timedValue, Object obj, long j, int i, Object obj2) {
        if ((i & 1) != 0) {
            obj = timedValue.value;
        }
        if ((i & 2) != 0) {
            j = timedValue.duration;
        }
        return timedValue.copy(obj, j);
    }

    public final T component1$kotlin_stdlib() {
        return this.value;
    }

    public final long component2() {
        return this.duration;
    }

    @NotNull
    public final TimedValue<T> copy(T value, long j) {
        return new TimedValue<>(value, j, (DefaultConstructorMarker) null);
    }

    @Override
    @NotNull
    public String toString() {
        return "TimedValue(value=" + this.value + ", duration=" + DurationUtils.format(this.duration) + ")";
    }

    @Override
    public int hashCode() {
        Object obj = this.value;
        // A null value hashes as 0; for example, a value hash of 2 and a duration hash of 5 give
        // 2*31+5 = 67.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + DurationUtils.hash(this.duration);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedValue)) {
            return false;
        }
        TimedValue timedValue = (TimedValue) obj;
        // Intrinsics.areEqual treats two null values as equal.
        if (!Intrinsics.areEqual((Object) this.value, (Object) timedValue.value)) {
            return false;
        }
        return DurationUtils.isEqual(this.duration, timedValue.duration);
    }

    public TimedValue(Object value, long j, DefaultConstructorMarker marker) {
        this((T) value, j);
    }

    public TimedValue(T value, long j) {
        this.value = value;
        this.duration = j;
    }

    public final T getValue() {
        return this.value;
    }

    public final long getDuration() {
        return this.duration;
    }
}
