/*
 * Keeps translation sessions, looked up by a sessionId string, and reads them alone, as
 * TranslateSessionWithTranslation, or paired with their earliest translation. Only sessions with
 * isDelete 0 are listed; the others stay stored but are filtered out of the lists. The
 * first-entity query joins each session to the TranslateEntity row that a subquery picks, earliest
 * createTime first with requestId breaking ties. It renames that row's columns with a child_
 * prefix for the result type.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.TranslateSessionEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionWithTranslation;

import java.util.List;

@Dao
public interface TranslateSessionDao {
    /**
     * A session that conflicts on its key replaces the stored one; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull TranslateSessionEntity session);

    @Update
    int update(@NonNull TranslateSessionEntity session);

    @Delete
    int delete(@NonNull TranslateSessionEntity session);

    /**
     * Null when no session has this id, whatever its isDelete flag.
     */
    @Query("SELECT * FROM TranslateSessionEntity WHERE sessionId = :sessionId")
    @Nullable
    TranslateSessionEntity querySessionById(@NonNull String sessionId);

    /**
     * Runs as one transaction, so any rows Room loads for the result with extra queries see the
     * same data as the session row.
     */
    @Transaction
    @Query("SELECT * FROM TranslateSessionEntity WHERE sessionId = :sessionId")
    @Nullable
    TranslateSessionWithTranslation queryBySessionId(@NonNull String sessionId);

    /**
     * The newest session that is not done with (isDelete 0).
     */
    @Query("SELECT * FROM TranslateSessionEntity WHERE isDelete = 0 ORDER BY createTime DESC LIMIT 1")
    @Nullable
    TranslateSessionEntity getTranslateFirst();

    @Query("SELECT * FROM TranslateSessionEntity WHERE isDelete = 0 ORDER BY createTime DESC")
    @NonNull
    List<TranslateSessionEntity> getAllTranslationList();

    /**
     * The sessions that are not done with, newest first, each with its earliest translation;
     * a session without translations is left out.
     */
    @Query("SELECT s.*, t.requestId AS child_requestId, t.text AS child_text, t.translate AS child_translate, "
            + "t.sessionId AS child_sessionId, t.duration AS child_duration, t.isUpLoaded AS child_isUpLoaded, "
            + "t.audioPath AS child_audioPath, t.fromLanguage AS child_fromLanguage, "
            + "t.toLanguage AS child_toLanguage, t.createTime AS child_createTime, t.showType AS child_showType "
            + "FROM TranslateSessionEntity s INNER JOIN TranslateEntity t ON t.requestId = "
            + "(SELECT requestId FROM TranslateEntity WHERE sessionId = s.sessionId ORDER BY createTime, requestId LIMIT 1) "
            + "WHERE s.isDelete = 0 ORDER BY s.createTime DESC")
    @NonNull
    List<TranslateSessionWithFirstEntity> getAllSessionsWithFirstEntity();
}
