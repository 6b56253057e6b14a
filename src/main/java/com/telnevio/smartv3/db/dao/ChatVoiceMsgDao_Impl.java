/*
 * Implements the chat-message access interface over a RoomDatabase, running each statement inside
 * DBUtil.performBlocking: writes run in a transaction and the read runs read-only. Rows go in
 * through one insert adapter built in the constructor. That adapter turns the entity's type, AI
 * mode and show type into text using three converter instances held as fields, and rows read back
 * go through the same converters. The type filter for the select and the delete does not use the
 * converter. It uses a private switch that maps only one FunctionType value.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.converter.ChatAiModeConverter;
import com.telnevio.smartv3.db.converter.ChatShowTypeConverter;
import com.telnevio.smartv3.db.converter.FunctionTypeConverter;
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage;
import com.telnevio.smartv3.dto.ChatAiMode;
import com.telnevio.smartv3.dto.ChatShowType;
import com.telnevio.smartv3.dto.FunctionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatVoiceMsgDao_Impl implements ChatVoiceMsgDao {
  // Database whose connections all three access methods borrow through DBUtil.performBlocking.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ChatVoiceAssistantMessage> __insertAdapterOfChatVoiceAssistantMessage;

  // The insert binding and the row reading use this same instance, so both sides of the type
  // column go through one converter.
  private final FunctionTypeConverter __functionTypeConverter = new FunctionTypeConverter();

  private final ChatAiModeConverter __chatAiModeConverter = new ChatAiModeConverter();

  private final ChatShowTypeConverter __chatShowTypeConverter = new ChatShowTypeConverter();

  public ChatVoiceMsgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChatVoiceAssistantMessage = new EntityInsertAdapter<ChatVoiceAssistantMessage>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatVoiceAssistantMessage entity) {
        // Parameters follow the column order in createQuery: id, data, type, aiMode, ended,
        // showType. Any converter result that is null is bound as SQL NULL rather than as text.
        statement.bindLong(1, entity.getId());
        if (entity.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getData());
        }
        final String _tmp = __functionTypeConverter.fromFunctionType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        final String _tmp_1 = __chatAiModeConverter.fromAiMode(entity.getAiMode());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        statement.bindLong(5, entity.getEnded());
        final String _tmp_2 = __chatShowTypeConverter.fromShowType(entity.getShowType());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key. OR ABORT makes a
        // clash with an existing key fail with an exception instead of overwriting the row.
        return "INSERT OR ABORT INTO `ChatVoiceAssistantMessage` (`id`,`data`,`type`,`aiMode`,`ended`,`showType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
  }

  @Override
  public long addChatVoice(final ChatVoiceAssistantMessage msg) {
    // The flags mean not read-only and inside a transaction. The result is the row id of the
    // inserted message.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatVoiceAssistantMessage.insertAndReturnId(_connection, msg);
    });
  }

  @Override
  public int deleteByType(final FunctionType functionType) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from chatvoiceassistantmessage where type =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Any value other than THIRD_PARTY_AI_ASSISTANT throws IllegalArgumentException here,
        // before the statement steps, so nothing is deleted.
        final String _tmp = __FunctionType_enumToString(functionType);
        _stmt.bindText(_argIndex, _tmp);
        _stmt.step();
        // Reads the change count on this connection, which is the number of rows the delete
        // removed; it is 0 when no row has the type.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<ChatVoiceAssistantMessage> queryAllChatVoiceMessage(final FunctionType functionType) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from chatvoiceassistantmessage where type = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __FunctionType_enumToString(functionType);
        _stmt.bindText(_argIndex, _tmp);
        // Column positions are resolved by name once, before the loop. A missing column throws
        // rather than reading the wrong position.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAiMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiMode");
        final int _columnIndexOfEnded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ended");
        final int _columnIndexOfShowType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showType");
        final List<ChatVoiceAssistantMessage> _result = new ArrayList<ChatVoiceAssistantMessage>();
        while (_stmt.step()) {
          final ChatVoiceAssistantMessage _item;
          final int _tmpId;
          // The stored integer is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final FunctionType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          // A NULL column reaches the converter as null, mirroring how a null converter result was
          // bound on insert.
          _tmpType = __functionTypeConverter.toFunctionType(_tmp_1);
          final ChatAiMode _tmpAiMode;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAiMode)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAiMode);
          }
          _tmpAiMode = __chatAiModeConverter.toAiMode(_tmp_2);
          final int _tmpEnded;
          _tmpEnded = (int) (_stmt.getLong(_columnIndexOfEnded));
          final ChatShowType _tmpShowType;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfShowType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfShowType);
          }
          _tmpShowType = __chatShowTypeConverter.toShowType(_tmp_3);
          _item = new ChatVoiceAssistantMessage(_tmpId,_tmpData,_tmpType,_tmpAiMode,_tmpEnded,_tmpShowType);
          _result.add(_item);
        }
        // With no matching rows the loop never runs, and an empty list, not null, is returned.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Maps the enum to its constant name for binding. A null argument fails in the switch with a
  // NullPointerException.
  private String __FunctionType_enumToString(@NonNull final FunctionType _value) {
    switch (_value) {
      case THIRD_PARTY_AI_ASSISTANT: return "THIRD_PARTY_AI_ASSISTANT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // No converter classes need to be supplied from outside; the three converters used here are
  // created as fields of this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
