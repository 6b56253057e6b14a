/*
 * Turns a stored play record into a batch upload entry. The string track and album ids are parsed
 * into ints, total play time and played seconds are narrowed from long to int, and start time and
 * play type are copied unchanged. Null input gives null, and each result is logged.
 */
package com.galnevex.businesssdk.player.playrecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;
import com.galnevex.businesssdk.db.entity.PlayRecordInfo;
import com.galnevex.businesssdk.utils.Converter;
import com.galnevex.businesssdk.utils.Logger;

public final class PlayRecordConverter implements Converter<PlayRecordInfo, BatchRecord> {
    @NotNull
    private static final String TAG = "PlayRecordConverter";
    @NotNull
    public static final PlayRecordConverter.Companion Companion = new PlayRecordConverter.Companion(null);

    @Override
    @Nullable
    public BatchRecord convert(@Nullable PlayRecordInfo value) {
        if (value == null) {
            return null;
        } else {
            BatchRecord batchRecord = new BatchRecord();
            String trackId = value.getTrackId();
            // Null, non-numeric or out-of-int-range ids fall back to 0, so "42" becomes 42 and
            // "x42" becomes 0. The album id below follows the same rule.
            int trackIdValue = 0;
            Integer parsed;
            if (trackId != null && (parsed = StringsKt.toIntOrNull(trackId)) != null) {
                trackIdValue = parsed;
            }
            batchRecord.setTrack_id(trackIdValue);
            String albumId = value.getAlbumId();
            int albumIdValue = 0;
            if (albumId != null && (parsed = StringsKt.toIntOrNull(albumId)) != null) {
                albumIdValue = parsed;
            }
            batchRecord.setAlbumId(albumIdValue);
            // Duration here is the record's total play time, not the track's own length. The int
            // casts keep only the low 32 bits if a value exceeds int range.
            batchRecord.setDuration((int)value.getPlayTimeTotal());
            batchRecord.setPlayed_secs((int)value.getPlaySeconds());
            batchRecord.setStarted_at(value.getStartAt());
            batchRecord.setPlay_type(value.getPlayType());
            Logger.d("PlayRecordConverter", "转换播放记录: trackId=" + batchRecord.getTrack_id() + ", albumId=" + batchRecord.getAlbumId() + ", duration=" + batchRecord.getDuration() + "s, played_secs=" + batchRecord.getPlayed_secs() + "s");
            return batchRecord;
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
