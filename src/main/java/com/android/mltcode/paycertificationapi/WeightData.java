/*
 * Immutable weight reading made of a mass, a string id, a timestamp and optional source app info.
 * It offers getters, positional componentN accessors, copy with per-field defaults, and equals and
 * hashCode over all four fields. Only sourceAppInfo is meant to be null.
 */
package com.android.mltcode.paycertificationapi;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.health.connect.client.units.Mass;

import java.time.ZonedDateTime;

@StabilityInferred(
        parameters = 0
)
public final class WeightData {
    public static final int $stable = 8;
    @NotNull
    public final Mass weight;
    @NotNull
    public final String id;
    @NotNull
    public final ZonedDateTime time;
    @Nullable2
    public final SourceAppInfo sourceAppInfo;

    /**
     * Nothing is null-checked here, but hashCode dereferences weight, id and time, so callers must
     * pass non-null values for them.
     */
    public WeightData(@NotNull Mass weight, @NotNull String id, @NotNull ZonedDateTime time, @Nullable2 SourceAppInfo sourceAppInfo) {
        super();
        this.weight = weight;
        this.id = id;
        this.time = time;
        this.sourceAppInfo = sourceAppInfo;
    }

    @NotNull
    public final Mass getWeight() {
        return this.weight;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final ZonedDateTime getTime() {
        return this.time;
    }

    @Nullable2
    public final SourceAppInfo getSourceAppInfo() {
        return this.sourceAppInfo;
    }

    @NotNull
    public final Mass component1() {
        return this.weight;
    }

    @NotNull
    public final String component2() {
        return this.id;
    }

    @NotNull
    public final ZonedDateTime component3() {
        return this.time;
    }

    @Nullable2
    public final SourceAppInfo component4() {
        return this.sourceAppInfo;
    }

    @NotNull
    public final WeightData copy(@NotNull Mass weight, @NotNull String id, @NotNull ZonedDateTime time, @Nullable2 SourceAppInfo sourceAppInfo) {
        return new WeightData(weight, id, time, sourceAppInfo);
    }

    /**
     * Each mask bit marks an omitted argument that is taken from the original: 1 is weight, 2 is
     * id, 4 is time and 8 is sourceAppInfo. For example, mask 5 keeps the original weight and time
     * and uses the passed id and sourceAppInfo. The marker is unused.
     */
    public static WeightData copy$default(WeightData data, Mass weight, String id, ZonedDateTime time, SourceAppInfo sourceAppInfo, int mask, Object marker) {
        if ((mask & 1) != 0) {
            weight = data.weight;
        }

        if ((mask & 2) != 0) {
            id = data.id;
        }

        if ((mask & 4) != 0) {
            time = data.time;
        }

        if ((mask & 8) != 0) {
            sourceAppInfo = data.sourceAppInfo;
        }

        return data.copy(weight, id, time, sourceAppInfo);
    }

    @Override
    @NotNull
    public String toString() {
        return "WeightData(weight=" + this.weight + ", id=" + this.id + ", time=" + this.time + ", sourceAppInfo=" + this.sourceAppInfo + ")";
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31, as ((weight*31 + id)*31 +
        // time)*31 + info. Reordering the steps changes every hash.
        int result = this.weight.hashCode();
        result = (result * 31 + this.id.hashCode()) * 31 + this.time.hashCode();
        // A null sourceAppInfo contributes 0, so two readings without source info can still hash
        // equally.
        SourceAppInfo info = this.sourceAppInfo;
        return result * 31 + (info == null ? 0 : info.hashCode());
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeightData)) {
            return false;
        } else {
            WeightData that = (WeightData) other;
            // Fields are checked in declaration order through zk.Oxx0IOOO, and the first mismatch
            // returns false. sourceAppInfo, which may be null on either side, goes through the
            // same call last.
            if (!zk.Oxx0IOOO(this.weight, that.weight)) {
                return false;
            } else if (!zk.Oxx0IOOO(this.id, that.id)) {
                return false;
            } else if (!zk.Oxx0IOOO(this.time, that.time)) {
                return false;
            } else {
                return zk.Oxx0IOOO(this.sourceAppInfo, that.sourceAppInfo);
            }
        }
    }
}
