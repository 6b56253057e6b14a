/*
 * Reads, adds and soft-deletes AI records through the database DAO, and also removes each deleted
 * record's audio file. loadNotes remembers the type it read, so a later deleteNotesOfType call
 * with no argument clears that same type; before any load that type is the AI note type. Deletion
 * sets mIsDelete to 1 and updates the row rather than removing it, then deletes the audio file.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.AIRecordsDao
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.model.AIFunctionType
import java.io.File

class AiNoteRepository {
    private val recordsDao: AIRecordsDao
    val aiNoteType: Int
    val simultaneousType: Int

    var currentType = 1

    val batchSize = 10
    var listType = 1
    private var lastLoadedType: Int

    init {
        recordsDao = MyDb.mDatabase.aiRecordsDao()
        aiNoteType = AIFunctionType.AI_NOTE.type
        simultaneousType = AIFunctionType.SIMULTANEOUS_INTERPRETATION.type
        lastLoadedType = aiNoteType // 默认加载AI笔记
    }

    fun loadNotes(type: Int = aiNoteType): List<AIRecords> {
        lastLoadedType = type
        val result = recordsDao.getListDESC(type)
        for (i in result){
            AppLogger.logger.info("AiNote:$i")
        }
        return result
    }

    /**
     * Defaults to the type of the last loadNotes call, or the AI note type if none has run.
     */
    fun deleteNotesOfType(type: Int = lastLoadedType) {
        // 获取当前类型的全量列表（降序）
        val records = recordsDao.getListDESC(type)

        // 1. 先批量标记逻辑删除（单条数据库操作）
        records.map { it.copy(mIsDelete = 1) }
            .also { updatedEntities ->
                recordsDao.update(updatedEntities)
            }

        // 2. 批量删除物理文件
        records.forEach { record ->
            try {
                File(record.mAudioPath).delete()
            } catch (e: Exception) {
                // 记录文件删除失败日志
                AppLogger.logger.error("deleteAllAiNote ——> File delete failed: ${record.mAudioPath}")
            }
        }
    }


    /**
     * Marks the passed object itself as deleted, then returns the DAO update result; the audio
     * file is deleted whatever that result is.
     */
    fun deleteNote(aiNote: AIRecords): Int {
        aiNote.mIsDelete = 1
        val result = recordsDao.update(aiNote)
        val audioFile = File(aiNote.mAudioPath)
        audioFile.delete()
        return result
    }

    fun addNote(aiNote: AIRecords): Long {
        return recordsDao.insert(aiNote)
    }

    fun getNoteById(id: Long): AIRecords? {
        return recordsDao.getAIRecord(id)
    }

}
