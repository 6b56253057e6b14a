/*
 * Buffers translation results from speech-to-text messages and saves them, with their audio, as
 * one session in a Room database. updateFromSttMessage builds a pending entity with empty audio
 * and language fields. notifySttAudioEndChange then copies that entity with the audio path,
 * languages and time, and buffers it unless its requestId is already there.
 * insertSessionWithEntities snapshots the buffer under the mutex and writes a session row plus all
 * entities in one transaction, and clear empties the buffer. Reads go straight to the DAOs, and
 * deleteSession removes rows before audio files.
 */
package com.telnevio.smartv3.ui.translate

import androidx.room.Transaction
import androidx.room.withTransaction
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.AudioMessage
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.TranslateEntity
import com.telnevio.smartv3.db.entity.TranslateSessionEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithTranslation
import com.telnevio.smartv3.util.websocket.data.STTMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

class TranslateEntityRepository {
    private val tag = "TranslateRepository"
    private val translateDao = MyDb.mDatabase.translateDao()
    private val translateSessionDao = MyDb.mDatabase.translateSessionDao()
    /**
     * Guards only the entities list; currentEntity is read and written outside it.
     */
    private val mutex = Mutex()
    private val entities = mutableListOf<TranslateEntity>()
    /**
     * Holds the latest speech-to-text result until its audio ends; each updateFromSttMessage call
     * replaces it.
     */
    var currentEntity: TranslateEntity? = null

    /**
     * 通用：然后insert数据库
     * @param audioPath 이 제공되지 않은 경우에는 빈 문자열을 사용합니다.
     * @param chunkSize作为了处理在Room里面一次性存入大量的数据。
     */
    @Transaction
    suspend fun insertSessionWithEntities(audioPath: String?, chunkSize :Int = 100): String {
        val entities: List<TranslateEntity>
        val currentSessionId: String
        // The snapshot lets later notifySttAudioEndChange calls add to the buffer without changing
        // what is written. With an empty buffer a fresh UUID is used and only the session row is
        // stored.
        mutex.withLock {
            entities = this.entities.toList()
            currentSessionId = entities.firstOrNull()?.sessionId ?: UUID.randomUUID().toString()
        }

        val session = TranslateSessionEntity(
            sessionId = currentSessionId,
            audioPath = audioPath ?:"",
            0f,
            createTime = System.currentTimeMillis()
        )
        AppLogger.d("$tag insertSessionWithEntities 进入：$session")
        entities.forEach { AppLogger.d("$tag translateEntity Item :$it") }
        // A null or empty audioPath is only logged; the session is still saved with an empty audioPath.
        if (audioPath == null || audioPath.isEmpty()) {
            AppLogger.e("$tag LocalAudio is Empty")
        }
        MyDb.mDatabase.withTransaction {
        translateSessionDao.insert(session)

        // Every entity is given the session's id so all rows point at the row just inserted, even
        // if buffered messages carried other ids. With 250 entities and chunkSize 100, insertAll
        // runs on chunks of 100, 100 and 50; chunked throws if chunkSize is not positive.
        entities.withSessionId(currentSessionId).chunked(chunkSize).forEachIndexed { index, chunk ->
            val insertedIds = translateDao.insertAll(chunk)
            AppLogger.d("$tag insertSessionWithEntities 成功加入:${insertedIds.size}条数据")
            // Ids come back in chunk order, so zip pairs each entity with its own id; an id of -1
            // marks a row that was not inserted.
            val failedItems = chunk.zip(insertedIds).filter { it.second == -1L }.map { it.first }
            if (failedItems.isNotEmpty()) {
                failedItems.forEach { item ->
                    AppLogger.d("$tag insertSessionWithEntities 第$index 批 失败内容：$item")
                }
            }
        }
        }
        // The buffer is left as it is, so the same entities stay until clear is called.
        return currentSessionId
    }
    /**
     * 通用：清空历史存储对象
     */
    suspend fun clear() {
        mutex.withLock {
            entities.clear()
        }
        currentEntity = null
    }
    /**
     * 已经从Socket返回的消息提供数据支持，没有复制语音
     */
    fun updateFromSttMessage(sttMessage: STTMessage) {
        val sessionId = sttMessage.sessionId
        val request_id = sttMessage.request_id
        val text = sttMessage.text
        val translation = sttMessage.translation
        // A missing translation is stored as an empty string.
        val translate = translation ?: ""
        val duration = sttMessage.duration

        // Audio path, languages and createTime are left empty or zero here and are filled in when
        // the audio ends.
        currentEntity = TranslateEntity(
            sessionId = sessionId,
            requestId = request_id,
            text = text,
            translate = translate,
            duration = duration,
            audioPath = "",
            fromLanguage = "",
            toLanguage = "",
            createTime = 0L
        )
    }
    /**
     * 语音结束时复制当前entity（带上语音信息），不重复地加入缓存列表
     * @param audioPath 原语音文件路径
     */
    suspend fun notifySttAudioEndChange(audioPath:String,audioMessage: AudioMessage):Unit{
        // Without a pending entity nothing is buffered. currentEntity is not reset afterwards, so
        // a second call for the same message is caught by the requestId check.
        val entity = currentEntity?.copy(
            audioPath = audioPath,
            fromLanguage = audioMessage.from,
            toLanguage = audioMessage.to,
            createTime = System.currentTimeMillis()
        ) ?: run {
            AppLogger.e("$tag can't copy With audio")
            return
        }
        mutex.withLock {
            // Only the first copy for each requestId is kept; later ones are dropped.
            val hasItem = entities.any { it.requestId == entity.requestId }
            if (!hasItem) {
                entities.add(entity)
            }
            AppLogger.d("$tag HasItem:${hasItem}")
        }
    }

    /**
     * Works on copies, so the buffered entities keep their own sessionId.
     */
    private fun List<TranslateEntity>.withSessionId(sessionId: String): List<TranslateEntity> {
        return this.map { it.copy(sessionId = sessionId) }
    }
    fun getAllSessions(): List<TranslateSessionWithFirstEntity> {
        return translateSessionDao.getAllSessionsWithFirstEntity()
    }
    fun getSessionById(sessionId: String): TranslateSessionEntity? {
        return translateSessionDao.querySessionById(sessionId)
    }

    fun getSessionTranslation(sessionId: String): TranslateSessionWithTranslation? {
        return translateSessionDao.queryBySessionId(sessionId)
    }

    fun getFirstTranslateSession(): TranslateSessionEntity? {
        return translateSessionDao.getTranslateFirst()
    }

    @Transaction
    fun deleteSession(sessionId: String) {
        // Reading and deleting share one transaction. An unknown sessionId returns null, so no
        // rows and no files are removed.
        val sessionWithTranslation = MyDb.mDatabase.runInTransaction(Callable {
        getSessionTranslation(sessionId)?.also {
            it.translations.forEach { entity -> translateDao.delete(entity) }
            translateSessionDao.delete(it.session)
        }
        })
        // The audio files go only once the rows are gone, as a rollback cannot bring them back.
        sessionWithTranslation?.translations?.forEach { entity ->
            if(entity.audioPath.isNotEmpty()){
                val file = File(entity.audioPath)
                if(file.isFile && file.exists()) file.delete()
            }
        }
    }

}
