/*
 * Turns a stored play record into a play-history object. It parses the string album and track ids
 * into ints, copies the resume position and start time, and derives an end time from the total
 * play time. Null input gives null, and each conversion is logged.
 */
package com.galnevex.businesssdk.player.playrecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;
import com.galnevex.businesssdk.db.entity.PlayRecordInfo;
import com.galnevex.businesssdk.utils.Converter;
import com.galnevex.businesssdk.utils.Logger;

public final class PlayHistoryConverter implements Converter<PlayRecordInfo, PlayHistory> {
    @NotNull
    private static final String TAG = "PlayHistoryConverter";
    @NotNull
    public static final PlayHistoryConverter.Companion Companion = new PlayHistoryConverter.Companion(null);

    @Override
    @Nullable
    public PlayHistory convert(@Nullable PlayRecordInfo value) {
        if (value == null) {
            return null;
        } else {
            PlayHistory playHistory = new PlayHistory();
            String albumId = value.getAlbumId();
            // An id that is null, non-numeric or outside int range leaves 0, so "123" becomes 123
            // and "abc" becomes 0.
            int albumIdValue = 0;
            Integer parsed;
            if (albumId != null && (parsed = StringsKt.toIntOrNull(albumId)) != null) {
                albumIdValue = parsed;
            }

            playHistory.setAlbum_id(albumIdValue);
            int trackIdValue = 0;
            String trackId = value.getTrackId();
            if (trackId != null && (parsed = StringsKt.toIntOrNull(trackId)) != null) {
                trackIdValue = parsed;
            }

            playHistory.setTrack_id(trackIdValue);
            playHistory.setBreak_second((int)value.getPlaySeconds());
            playHistory.setPlay_begin_at(value.getStartAt());
            // The total is multiplied by 1000 before being added to the start, so a start of
            // 1,000,000 with a total of 30 gives an end of 1,030,000. The long play seconds above
            // are narrowed to int.
            playHistory.setPlay_end_at(value.getStartAt() + value.getPlayTimeTotal() * 1000L);
            Logger.d("PlayHistoryConverter", "转换播放历史: trackId=" + playHistory.getTrack_id() + ", albumId=" + playHistory.getAlbum_id() + ", break_second=" + playHistory.getBreak_second() + "s");
            return playHistory;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
