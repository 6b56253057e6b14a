/*
 * Value holder for a player request from a UC page: an optional album, track and break-second
 * position, with equality, hashing and a text form built from all three fields.
 */
package com.galnevex.businesssdk.service;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.network.bean.album.Album;
import com.galnevex.businesssdk.network.bean.track.Track;

/**
 * 播放器请求数据类
 */
public final class PlayerRequestData {
    @Nullable
    private Album album;
    @Nullable
    private Double breakSecond;
    @Nullable
    private Track track;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof PlayerRequestData)) {
            return false;
        }
        PlayerRequestData data = (PlayerRequestData) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with every field null
        // are equal.
        if (!Intrinsics.areEqual(album, data.album)) {
            return false;
        }
        if (!Intrinsics.areEqual(track, data.track)) {
            return false;
        }
        if (!Intrinsics.areEqual(breakSecond, data.breakSecond)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Album getAlbum() {
        return album;
    }

    @Nullable
    public final Double getBreakSecond() {
        return breakSecond;
    }

    @Nullable
    public final Track getTrack() {
        return track;
    }

    @Override
    public int hashCode() {
        Album album = this.album;
        // Null fields count as 0: with album hash a, track hash t and breakSecond hash b the
        // result is (a*31 + t)*31 + b, and all-null gives 0.
        int result = (album == null ? 0 : album.hashCode()) * 31;
        Track track = this.track;
        result = (result + (track == null ? 0 : track.hashCode())) * 31;
        Double breakSecond = this.breakSecond;
        return result + (breakSecond != null ? breakSecond.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Fields are written in the order album, track, breakSecond.
        return MessageBuilder.create("PlayerRequestData(album=").append(album).append(", track=").append(track)
                .append(", breakSecond=").append(breakSecond).append(')').toString();
    }
}
