/*
 * Keeps a record for the track now playing, saves its progress to the database and hands records
 * to the upload manager. onRecordStart picks or creates the current record, and onRecordSave
 * writes progress into it, then updates or inserts the matching row. A one-shot idle task at
 * construction seeds a record from the database or the cached playlist and starts an upload. The
 * record is shared through a volatile field, and onRecordStart and setPlayRecordInfoIfAbsent lock
 * this object, so seeding only fills the field while it is empty.
 */
package com.galnevex.businesssdk.player.playrecord;

import android.os.Looper;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.BusinessSDK;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.db.DatabaseManager;
import com.galnevex.businesssdk.db.entity.PlayRecordInfo;
import com.galnevex.businesssdk.player.core.interceptor.PlayRecordable;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.player.util.PlayCache;
import com.galnevex.businesssdk.player.util.PlayerSetting;
import com.galnevex.businesssdk.player.util.RxHelper;
import com.galnevex.businesssdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class PlayRecordableImpl implements PlayRecordable {

    @NotNull
    private final String TAG = "PlayRecordableImpl";
    @NotNull
    private final DatabaseManager databaseManager = BusinessSDK.Companion.getInstance().getDatabaseManager();

    @Nullable
    private volatile PlayRecordInfo playRecordInfo;



    public PlayRecordableImpl() {
        // 1. 当应用第一次打开，生成 lastRecordInfo
        // 2. 试图上传记录【首次】
        Looper.myQueue().addIdleHandler(() -> {
            Logger.v(TAG, "main thread idle, upload and prepare last record info");
            uploadAndPrepareLastRecordInfo();
            UploadRecordsManager.Companion.getInstance().cleanStaleInvalidRecords();
            return false;
        });
    }

    private PlayRecordInfo newPlayRecordInfo(Playable playable, boolean fromPlayAction) {
        // Tracks from invalid albums get no record, and callers treat the null as nothing to save.
        if (playable.invalidAlbum()) {
            Logger.d(TAG, MessageBuilder
                    .begin("onRecordStart, album invalid title = ")
                    .append(playable.getTitle())
                    .toString());
            return null;
        }

        Logger.d(
                TAG,
                MessageBuilder
                        .begin("onRecordStart, title = ")
                        .append(playable.getTitle())
                        .toString()
        );
        PlayRecordInfo playRecordInfo = new PlayRecordInfo();
        playRecordInfo.setTrackId(playable.getId());
        playRecordInfo.setAlbumId(playable.getAlbumId());
        playRecordInfo.setStartAt(System.currentTimeMillis());
        // Play type is 1 for a start from a play action and 0 otherwise; new records begin with
        // upload state 0.
        playRecordInfo.setPlayType(fromPlayAction ? 1 : 0);
        playRecordInfo.setTitle(playable.getTitle());
        playRecordInfo.setDuration(playable.getDuration());
        playRecordInfo.setFileSize(playable.getSize());
        playRecordInfo.setArtist(playable.getArtist());
        playRecordInfo.setTrackUrl(playable.getUrl());
        playRecordInfo.setCoverUrl(playable.getImgUrl());
        playRecordInfo.setAlbumTitle(playable.getAlbumTitle());
        playRecordInfo.setUploadState(0);
        return playRecordInfo;
    }

    private void uploadAndPrepareLastRecordInfo() {
        RxHelper.asyncSingleCreate(() -> {
            List<PlayRecordInfo> records = databaseManager.getAllPlayRecords();
            // With no stored records, a record is rebuilt from the cached playlist at the saved
            // position, provided that position is below the list size. The rebuilt record is kept
            // in memory only and is not inserted here.
            if (records.isEmpty()) {
                BusinessSDK.Companion companion = BusinessSDK.Companion;
                PlayCache playCache = new PlayCache(companion.getContext());
                ArrayList<Playable> playableList = playCache.getPlayableList();
                int playlistPosition = PlayerSetting.getInstance(companion.getContext()).getPlaylistPosition();
                if (playableList != null &&
                        !playableList.isEmpty() &&
                        playlistPosition < playableList.size()) {
                    Playable playable = playableList.get(playlistPosition);
                    if (playable != null) {
                        Logger.v(TAG, "newPlayRecordInfo");
                        setPlayRecordInfoIfAbsent(newPlayRecordInfo(playable, false));
                    }
                }
            } else {
                setPlayRecordInfoIfAbsent(records.get(0));
            }
            // The upload runs whether or not a record was found, passing true just as a save from
            // pause does.
            UploadRecordsManager.Companion.getInstance().upload(true);
        });
    }

    private synchronized void setPlayRecordInfoIfAbsent(PlayRecordInfo info) {
        if (playRecordInfo == null) {
            playRecordInfo = info;
        }
    }


    @Override
    public void onRecordSave(int total, int second, boolean fromFragmentOnPause) {
        Logger.d(TAG, "onRecordSave, playTimeTotal = " + total + ", progress = " + second);
        // Reads the volatile field once, so a concurrent clear cannot change the record between
        // the null check and its use.
        PlayRecordInfo playRecordInfo = this.playRecordInfo;
        if (playRecordInfo == null) {
            Logger.v(TAG, "onRecordSave, playRecordInfo = null");
            return;
        }

        playRecordInfo.setPlaySeconds((long) second);

        playRecordInfo.setPlayTimeTotal((long) total);

        // If a row with this track id exists, only its seconds and total are updated. Otherwise
        // the whole in-memory record is inserted, which also happens when the track id is null.
        PlayRecordInfo record = playRecordInfo.getTrackId() != null ? databaseManager.getPlayRecord(playRecordInfo.getTrackId()) : null;
        if (record != null) {
            String trackId = playRecordInfo.getTrackId();
            if (trackId != null) {
                databaseManager.updatePlayRecord(trackId, (long) second, (long) total);
            }
        } else {
            databaseManager.insertPlayRecord(playRecordInfo);
        }

        UploadRecordsManager.Companion.getInstance().upload(fromFragmentOnPause);

        // A save from pause ends the current record, so later saves do nothing until onRecordStart
        // or idle seeding sets one.
        if (fromFragmentOnPause) {
            this.playRecordInfo = null;
        }
    }

    @Override
    public synchronized void onRecordStart(@NotNull Playable playable, boolean fromPlayAction) {
        // A track already in the database reuses its stored row, keeping its original start time
        // and play type. Only a new track gets a fresh record, a database insert and an immediate
        // history upload.
        PlayRecordInfo record = databaseManager.getPlayRecord(playable.getId());
        if (record == null) {
            Logger.d(
                    TAG,
                    MessageBuilder
                            .begin("onRecordStart, title = ")
                            .append(playable.getTitle())
                            .append(" no exist, insert new record info")
                            .toString()
            );

            PlayRecordInfo playRecordInfo = newPlayRecordInfo(playable, fromPlayAction);
            // Assigned even when null, so an invalid album clears the previous record and later
            // saves are skipped.
            this.playRecordInfo = playRecordInfo;
            if (playRecordInfo != null) {
                databaseManager.insertPlayRecord(playRecordInfo);
                UploadRecordsManager.Companion.getInstance().uploadPlayHistory(playRecordInfo);
            }
            return;
        }
        this.playRecordInfo = record;
    }


}
