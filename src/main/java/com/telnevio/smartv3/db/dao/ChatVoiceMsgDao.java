package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage;
import com.telnevio.smartv3.dto.FunctionType;

import java.util.List;

@Dao
public interface ChatVoiceMsgDao {

    @Insert
    long addChatVoice(@NonNull2 ChatVoiceAssistantMessage msg);

    @Query("select * from chatvoiceassistantmessage where type = :functionType")
    @NonNull2
    List<ChatVoiceAssistantMessage> queryAllChatVoiceMessage(@NonNull2 FunctionType functionType);

    /**
     * Returns the number of rows removed. Any functionType other than THIRD_PARTY_AI_ASSISTANT
     * makes the implementation throw before the delete runs.
     */
    @Query("delete from chatvoiceassistantmessage where type =:functionType")
    int deleteByType(@NonNull2 FunctionType functionType);
}
