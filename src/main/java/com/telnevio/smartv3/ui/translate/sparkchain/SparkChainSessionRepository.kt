/*
 * Queues speech-translation results in memory and later writes them to Room as one translation
 * session, and it also reads, completes and deletes stored sessions. Results enter through
 * startRequest or addSttToList into a list that a mutex guards. saveToRoom snapshots that list,
 * gives every entry one session id and inserts the session and its entries in a single
 * transaction. clearPendingEntities empties the queue and resets the current request and session.
 * deleteSession removes the rows and then their audio files, whereas completeSession deletes the
 * audio files first and then only flags the session row, keeping its translation rows.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.room.Transaction
import androidx.room.withTransaction
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.TranslateResult
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.TranslateEntity
import com.telnevio.smartv3.db.entity.TranslateSessionEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithTranslation
import com.telnevio.smartv3.ui.translate.ActionDoneType
import com.telnevio.smartv3.dto.ChatShowType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

class SparkChainSessionRepository() {
    val tag: String = SparkChainSessionRepository::class.java.simpleName

    /**
     * Guarded by mutex; saveToRoom only copies it, so entries stay queued until
     * clearPendingEntities runs.
     */
    private val pendingEntities = mutableListOf<TranslateEntity>()
    private val mutex = Mutex() // 用于线程安全

    val translateDao = MyDb.mDatabase.translateDao()
    val translateSessionDao = MyDb.mDatabase.translateSessionDao()
    @Volatile
    var currentRequest: TranslateResult? = null
    @Volatile
    var currentSession: TranslateSessionEntity? = null
    private val sessionMutex = Mutex()
    /**
     * Each call builds an entity with fresh random request and session ids, and null result fields
     * fall back to empty strings, a 0 duration and the FROM show type; saveToRoom later replaces
     * the session id with a shared one.
     */
    suspend fun addSttToList(result: TranslateResult) {
        val time = System.currentTimeMillis()
        val sessionId = UUID.randomUUID()
        val requestId = UUID.randomUUID()

        val translateEntity = TranslateEntity(
            requestId = requestId.toString(),
            translate = result.translatedText ?: "",
            text = result.originalText ?: "",
            sessionId = sessionId.toString(),
            duration = result.costTime ?: 0F,
            fromLanguage = result.language ?: "",
            toLanguage = result.subLanguage ?: "",
            audioPath = result.audioPath ?: "",
            createTime = time,
            showType = result.personType ?: ChatShowType.FROM.flag,
        )

        mutex.withLock {
            if (pendingEntities.none { it.requestId == translateEntity.requestId })
                pendingEntities.add(translateEntity)
        }
    }

    fun getFirstSession() = translateSessionDao.getTranslateFirst()

    suspend fun startRequest(result: TranslateResult) {
        currentRequest = result
        addSttToList(result)
    }

    fun getSessionById(sessionId: String): TranslateSessionEntity? {
        return translateSessionDao.querySessionById(sessionId)
    }

    fun getSessionWithTranslation(sessionId: String): TranslateSessionWithTranslation? {
        return translateSessionDao.queryBySessionId(sessionId)
    }


    suspend fun clearPendingEntities() {
        mutex.withLock { pendingEntities.clear() }
        currentRequest = null
        currentSession = null

    }


    @Transaction
    fun deleteSession(sessionId: String) {
        // The lookup and both deletes run in one transaction, with translation rows removed before
        // their session row, and the loaded object is returned out of it; when no session matches,
        // nothing is deleted and no file is touched.
        val sessionWithTranslation = MyDb.mDatabase.runInTransaction(Callable {
            getSessionWithTranslation(sessionId)?.also {
                it.translations.forEach { translateEntity -> translateDao.delete(translateEntity) }
                translateSessionDao.delete(it.session)
            }
        })
        // An audio file is removed only if the path names an existing regular file, and only once
        // the rows are gone, as a rollback cannot bring it back.
        sessionWithTranslation?.translations?.forEach { translateEntity ->
            if (translateEntity.audioPath.isNotEmpty()) {
                val audioFileTranslate = File(translateEntity.audioPath)
                if (audioFileTranslate.isFile && audioFileTranslate.exists()) {
                    audioFileTranslate.delete()
                }
            }
        }
    }

    /**
     * @param chunkSize 每批次处理的数量
     */
    suspend fun saveToRoom(chunkSize: Int = 100): String {
        var listToSave: List<TranslateEntity>  = emptyList<TranslateEntity>()
        var sessionId = ""
        // The snapshot and the session id are taken together under the lock, and the id comes from
        // the first queued entity.
        mutex.withLock {
            listToSave = pendingEntities.toList()
            sessionId = listToSave.firstOrNull()?.sessionId ?: UUID.randomUUID().toString()
        }
        // An empty queue stores nothing and returns an empty string, so callers can read "" as
        // nothing saved.
        if (listToSave.isEmpty()) return ""

        val session = TranslateSessionEntity(
            sessionId,
            "",
            0F,
            System.currentTimeMillis(),
        )
        // The session insert and all batch inserts share one transaction, so an exception in any
        // batch also rolls back the session row, while entries whose returned id is -1 are only
        // logged and do not abort it. For example, 250 queued entries with the default chunkSize
        // of 100 go in as batches 0, 1 and 2, holding 100, 100 and 50 entries.
        MyDb.mDatabase.withTransaction {
        translateSessionDao.insert(session)
        // 分片插入并单独处理失败项
        listToSave.copyWithSessionId(sessionId).chunked(chunkSize).forEachIndexed { batchIndex, batch ->
            val results = translateDao.insertAll(batch)
            AppLogger.log("$tag insertSessionWithEntities 成功加入:${results.size}条数据 }")
            // 单独处理当前批次的失败项
            val failedEntities = batch.zip(results)
                .filter { it.second == -1L }
                .map { it.first }
            if (failedEntities.isNotEmpty()) {
                failedEntities.forEach { failed ->
                    AppLogger.log("$tag insertSessionWithEntities 第$batchIndex 批 失败内容：${failed}")
                }
            }
        }
        }

        return sessionId

    }

    /**
     * copy builds new entities, so the queued originals keep their own random session ids.
     */
    fun List<TranslateEntity>.copyWithSessionId(sessionId: String): List<TranslateEntity> {
        return map { it.copy(sessionId = sessionId) }
    }

    @Transaction
    fun completeSession(sessionId: String) {
        // Audio files are deleted before the session row is updated, and the translation rows are
        // kept; an unknown id changes nothing.
        val sessionWithTranslation = getSessionWithTranslation(sessionId)
        if (sessionWithTranslation != null) {
            for (translateEntity in sessionWithTranslation.translations) {
                if (translateEntity.audioPath.isNotEmpty()) {
                    val audioFileTranslate = File(translateEntity.audioPath)
                    if (audioFileTranslate.isFile && audioFileTranslate.exists()) {
                        audioFileTranslate.delete()
                    }
                }
            }
            // Completion is recorded by setting isDelete to the COMPLETE flag on a copy of the
            // session instead of deleting the row.
            val session = sessionWithTranslation.session.copy(
                isDelete = ActionDoneType.COMPLETE.flag,
            )
            translateSessionDao.update(session)
        }
    }

    fun getSessionsWithFirst(): List<TranslateSessionWithFirstEntity> {
        return translateSessionDao.getAllSessionsWithFirstEntity()
    }

    fun getAllSessions(): List<TranslateSessionEntity> {
        return translateSessionDao.getAllTranslationList()
    }

}
