/*
 * Reads and writes third-party assistant chat messages through the database DAO and keeps the last
 * loaded list in memory. deleteCurrentType reads that list, so loadMessages must run first.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.ChatVoiceMsgDao
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage
import com.telnevio.smartv3.dto.FunctionType

class ChatVoiceRepository {
    private val tag: String = "ChatVoiceRepository"

    private val chatVoiceDao: ChatVoiceMsgDao = MyDb.mDatabase.chatVoiceThirdParty()
    private val functionType = FunctionType.THIRD_PARTY_AI_ASSISTANT
    private val messages = mutableListOf<ChatVoiceAssistantMessage>()

    private val maxMessages = 100

    fun loadMessages(functionType: FunctionType = this.functionType): List<ChatVoiceAssistantMessage> {
        val messages = chatVoiceDao.queryAllChatVoiceMessage(functionType)
        // Clears the list before adding, so it holds only the latest query's results.
        this.messages.clear()
        this.messages.addAll(messages)
        return messages
    }

    // 清除当前类型的所有消息
    fun deleteCurrentType() {
        // The type to delete comes from the first message in the list; if the list is empty,
        // nothing is deleted.
        if (messages.isNotEmpty()) {
            val firstMessage = messages.first()
            chatVoiceDao.deleteByType(firstMessage.type)
        }
    }

    /**
     * Writes to the DAO only, so the new message is not in the in-memory list until the next load.
     */
    fun addMessage(item: ChatVoiceAssistantMessage): Long {
        return chatVoiceDao.addChatVoice(item)
    }
}
