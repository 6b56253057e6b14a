/*
 * Declares Room access to stored voice-assistant chat messages: an insert that returns the new row
 * id, plus a select and a delete that both filter the type column by a FunctionType.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import androidx.annotation.NonNull;
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage;
import com.telnevio.smartv3.dto.FunctionType;

import java.util.List;

@Dao
public interface ChatVoiceMsgDao {

    @Insert
    long addChatVoice(@NonNull ChatVoiceAssistantMessage msg);

    @Query("select * from chatvoiceassistantmessage where type = :functionType")
    @NonNull
    List<ChatVoiceAssistantMessage> queryAllChatVoiceMessage(@NonNull FunctionType functionType);

    @Query("delete from chatvoiceassistantmessage where type =:functionType")
    int deleteByType(@NonNull FunctionType functionType);
}
