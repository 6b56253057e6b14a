/*
 * Maps RecordSchedule objects to rows of the RecordSchedule table and back, using Room's SQLite
 * driver API. Three adapters, built once in the constructor, supply the insert, delete and update
 * SQL and bind an entity's fields to its placeholders; the insert, delete and update methods hand
 * each call's connection to them. Each SELECT method follows one pattern: prepare the SQL, bind
 * any arguments, look up every column index by name, step through the rows (only the first, for
 * the lookup by id) building a RecordSchedule from fourteen values, and close the statement in
 * finally. All work runs through DBUtil.performBlocking, so each call blocks its thread until the
 * database returns.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.RecordSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RecordScheduleDao over one RoomDatabase. It keeps no state between calls beyond final
 * fields: the database reference and three adapters. Each method prepares and closes its own
 * statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordScheduleDao_Impl implements RecordScheduleDao {
  // Database that performBlocking borrows a connection from on every call; no method here opens or
  // holds a connection itself.
  private final RoomDatabase __db;

  // Writes one entity with INSERT OR REPLACE. Its bind order must match createQuery's column list
  // one to one.
  private final EntityInsertAdapter<RecordSchedule> __insertAdapterOfRecordSchedule;

  // Removes one row, matching it only by the entity's mId.
  private final EntityDeleteOrUpdateAdapter<RecordSchedule> __deleteAdapterOfRecordSchedule;

  // Rewrites every column of the row whose mId equals the entity's mId.
  private final EntityDeleteOrUpdateAdapter<RecordSchedule> __updateAdapterOfRecordSchedule;

  public RecordScheduleDao_Impl(@NonNull final RoomDatabase __db) {
    // The adapters are created once here and reused by every call, so the SQL text and bind logic
    // exist once per DAO instance.
    this.__db = __db;
    this.__insertAdapterOfRecordSchedule = new EntityInsertAdapter<RecordSchedule>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordSchedule entity) {
        // Placeholder 1 sits inside nullif(?, 0), so an id of 0 reaches the table as NULL, while
        // any nonzero id is stored as given.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // String fields may be null; bindNull keeps them as SQL NULL, which the readers below turn
        // back into Java null.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        if (entity.getMTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMTitle());
        }
        if (entity.getMContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMContent());
        }
        // Indexes 6 to 14 follow the columns after mContent in the INSERT list. Swapping two
        // integer binds would store values in the wrong columns without any error, because both
        // sides are plain longs.
        statement.bindLong(6, entity.getMIsRemindEnabled());
        statement.bindLong(7, entity.getMRepeatType());
        statement.bindLong(8, entity.getMRemindTime());
        statement.bindLong(9, entity.getMLastRemindTime());
        statement.bindLong(10, entity.getMStatus());
        statement.bindLong(11, entity.getMCalendarEventId());
        statement.bindLong(12, entity.getMIsSync());
        statement.bindLong(13, entity.getMIsDelete());
        statement.bindLong(14, entity.getMDeviceFileId());
      }

      // The adapter prepares this SQL and runs bind on it for the entity it is given.
      @Override
      @NonNull
      public String createQuery() {
        // Under OR REPLACE, an insert that would break a uniqueness constraint first removes the
        // conflicting row and then inserts. So an existing nonzero id overwrites its row, and an
        // id of 0 becomes NULL through nullif.
        return "INSERT OR REPLACE INTO `RecordSchedule` (`mId`,`mTime`,`mLocalTime`,`mTitle`,`mContent`,`mIsRemindEnabled`,`mRepeatType`,`mRemindTime`,`mLastRemindTime`,`mStatus`,`mCalendarEventId`,`mIsSync`,`mIsDelete`,`mDeviceFileId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Only mId is bound, so the other fields of the passed object play no part; an object carrying
    // just the right id is enough to remove the row.
    this.__deleteAdapterOfRecordSchedule = new EntityDeleteOrUpdateAdapter<RecordSchedule>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordSchedule entity) {
        statement.bindLong(1, entity.getMId());
      }

      // A single placeholder for mId; rows with any other id are untouched.
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `RecordSchedule` WHERE `mId` = ?";
      }
    };
    // Binds fifteen values: fourteen for SET and one more for WHERE.
    this.__updateAdapterOfRecordSchedule = new EntityDeleteOrUpdateAdapter<RecordSchedule>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordSchedule entity) {
        // Placeholders 1 to 14 set every column, mId included. Because placeholder 15 also comes
        // from getMId, the key is written back with its own value and the row keeps its id.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        if (entity.getMTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMTitle());
        }
        if (entity.getMContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMContent());
        }
        statement.bindLong(6, entity.getMIsRemindEnabled());
        statement.bindLong(7, entity.getMRepeatType());
        statement.bindLong(8, entity.getMRemindTime());
        statement.bindLong(9, entity.getMLastRemindTime());
        statement.bindLong(10, entity.getMStatus());
        statement.bindLong(11, entity.getMCalendarEventId());
        statement.bindLong(12, entity.getMIsSync());
        statement.bindLong(13, entity.getMIsDelete());
        statement.bindLong(14, entity.getMDeviceFileId());
        // This last value selects the row. If no row has this mId, nothing changes.
        statement.bindLong(15, entity.getMId());
      }

      // One statement for all columns: fields the caller did not change are rewritten with the
      // values the object holds.
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop this statement, undo its own changes and
        // throw. A WHERE that matches nothing is not a conflict and returns 0.
        return "UPDATE OR ABORT `RecordSchedule` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mTitle` = ?,`mContent` = ?,`mIsRemindEnabled` = ?,`mRepeatType` = ?,`mRemindTime` = ?,`mLastRemindTime` = ?,`mStatus` = ?,`mCalendarEventId` = ?,`mIsSync` = ?,`mIsDelete` = ?,`mDeviceFileId` = ? WHERE `mId` = ?";
      }
    };
  }

  // Runs with read-only false and in a transaction. It returns the rowid SQLite reports for the
  // written row, which for an entity with id 0 is the id the table assigned.
  @Override
  public long insert(final RecordSchedule schedule) {
    // The lambda receives the connection that performBlocking opened inside the transaction; the
    // adapter prepares and binds its statement on that same connection.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRecordSchedule.insertAndReturnId(_connection, schedule);
    });
  }

  @Override
  public int delete(final RecordSchedule schedule) {
    // A write transaction, like insert. The result is the number of rows whose mId matched, so 0
    // means nothing was removed.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Starts at 0 and adds the count from handle, so a missing row yields 0 rather than an
      // exception.
      int _result = 0;
      _result += __deleteAdapterOfRecordSchedule.handle(_connection, schedule);
      return _result;
    });
  }

  @Override
  public int update(final RecordSchedule schedule) {
    // Returns the count of rows changed by the single UPDATE, so 0 tells the caller that no row
    // had that mId.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      _result += __updateAdapterOfRecordSchedule.handle(_connection, schedule);
      return _result;
    });
  }

  // Deletes every row of one device file except those whose status equals keepStatus. Example:
  // rows for file 7 with statuses 0, 1 and 2, with keepStatus 2, leave only the status-2 row and
  // return 2.
  @Override
  public int deleteUnoperatedByDeviceFileId(final long deviceFileId, final int keepStatus) {
    // Both conditions must hold: rows of other device files are never touched, whatever their
    // status.
    final String _sql = "DELETE FROM RecordSchedule WHERE mDeviceFileId = ? AND mStatus != ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The statement is prepared on this call's connection and lives only for this call.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceFileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, keepStatus);
        // A DELETE yields no rows, so one step runs it to completion and its boolean result is not
        // needed.
        _stmt.step();
        // Reads SQLite's count of rows changed by the most recent INSERT, UPDATE or DELETE on this
        // connection, which is the DELETE just run inside this same transaction.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the statement even when binding or step throws.
        _stmt.close();
      }
    });
  }

  // Returns every row in ascending mRemindTime. It runs read-only and outside a transaction, so it
  // can run alongside writers on other connections.
  @Override
  public List<RecordSchedule> getAllSchedules() {
    // Rows with equal mRemindTime come back in an order that SQL does not fix.
    final String _sql = "SELECT * FROM RecordSchedule ORDER BY mRemindTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are resolved by name once, before the loop, instead of relying on the
        // position in SELECT *. getColumnIndexOrThrow throws if a column is missing, so a table
        // lacking any of the fourteen columns fails before any row is read.
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        // An empty table gives an empty list, never null.
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        // step returns true while a row is ready and false after the last one. The loop therefore
        // visits each row once in ORDER BY sequence and appends in that order.
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          // The isNull check comes first so that a SQL NULL stays a Java null instead of becoming
          // text.
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          // The column is read as a 64-bit value and cast to int, keeping only its low 32 bits;
          // values within int range pass through unchanged.
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          // Arguments are positional, so their order must match RecordSchedule's constructor
          // parameters exactly. Two adjacent longs or ints that were swapped would compile but
          // fill the wrong fields.
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed on every path, including a throw from getColumnIndexOrThrow.
        _stmt.close();
      }
    });
  }

  // Keeps rows with mStatus 0, placing higher mIsRemindEnabled first and, within each value,
  // ascending mLastRemindTime. Example: rows (enabled 1, last 500), (0, 100) and (1, 200) come
  // back as (1, 200), (1, 500), (0, 100).
  @Override
  public List<RecordSchedule> getPlannedSchedules() {
    final String _sql = "SELECT * FROM RecordSchedule WHERE mStatus = 0 ORDER BY mIsRemindEnabled DESC, mLastRemindTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        // Each step yields a fresh RecordSchedule appended in sorted order, so the list keeps the
        // two-key order from the SQL.
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Keeps rows with mStatus 0 and mIsRemindEnabled exactly 1 whose mLastRemindTime, taken as
  // milliseconds since the Unix epoch, falls on the current UTC calendar day. Results are in
  // ascending mLastRemindTime.
  @Override
  public List<RecordSchedule> getTodaySchedules() {
    // When the column holds an integer, mLastRemindTime / 1000 is integer division in SQLite,
    // turning milliseconds into whole seconds for the unixepoch modifier. Example: 86399999 ms
    // gives 86399 s, still the first epoch day, while 86400000 gives the next day. date('now') is
    // UTC too, so the day boundary is UTC midnight, not local midnight.
    final String _sql = "SELECT * FROM RecordSchedule WHERE mStatus = 0 AND mIsRemindEnabled = 1 AND date(mLastRemindTime / 1000, 'unixepoch') = date('now') ORDER BY mLastRemindTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          // Every row becomes a new object; nothing is cached between calls, so repeated calls
          // return distinct objects with equal contents.
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads rows with mStatus 1 in ascending mLastRemindTime. Unlike getTodaySchedules, it ignores
  // mIsRemindEnabled and the day.
  @Override
  public List<RecordSchedule> getExpiredSchedules() {
    final String _sql = "SELECT * FROM RecordSchedule WHERE mStatus = 1 ORDER BY mLastRemindTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same shape as getExpiredSchedules, but for mStatus 2. getSchedulesByStatus(2) returns the same
  // rows, though sorted by mRemindTime instead.
  @Override
  public List<RecordSchedule> getCompletedSchedules() {
    final String _sql = "SELECT * FROM RecordSchedule WHERE mStatus = 2 ORDER BY mLastRemindTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Filters on a status chosen by the caller and sorts by ascending mRemindTime, like
  // getAllSchedules. A status held by no row gives an empty list.
  @Override
  public List<RecordSchedule> getSchedulesByStatus(final int status) {
    // The single placeholder keeps the status out of the SQL text, so one statement shape serves
    // every status value.
    final String _sql = "SELECT * FROM RecordSchedule WHERE mStatus = ? ORDER BY mRemindTime ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Arguments are bound before the first step, because step runs the statement with whatever
        // values are bound at that moment. The int widens to a long without any change.
        _stmt.bindLong(_argIndex, status);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row by mId and returns it, or returns null when no row matches.
  @Override
  public RecordSchedule getScheduleById(final long id) {
    // The id is bound as a parameter. An id of 0 matches nothing unless some row actually stores
    // 0.
    final String _sql = "SELECT * FROM RecordSchedule WHERE mId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        final RecordSchedule _result;
        // An if rather than a while: only the first row is read, and any further rows with the
        // same id would not be returned.
        if (_stmt.step()) {
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          _result = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
        } else {
          // No match yields null rather than an exception, so callers must check the result before
          // using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row whose mDeviceFileId equals the argument. A file with no rows gives an empty
  // list.
  @Override
  public List<RecordSchedule> getSchedulesByDeviceFileId(final long deviceFileId) {
    // There is no ORDER BY, so the row order is whatever SQLite's plan yields and callers should
    // not rely on it.
    final String _sql = "SELECT * FROM RecordSchedule WHERE mDeviceFileId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The device file id is bound as a long, matching how insert and update bind
        // mDeviceFileId.
        _stmt.bindLong(_argIndex, deviceFileId);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMIsRemindEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsRemindEnabled");
        final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRepeatType");
        final int _columnIndexOfMRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mRemindTime");
        final int _columnIndexOfMLastRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLastRemindTime");
        final int _columnIndexOfMStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mStatus");
        final int _columnIndexOfMCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mCalendarEventId");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final int _columnIndexOfMIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDelete");
        final int _columnIndexOfMDeviceFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDeviceFileId");
        // The list is filled only from rows that matched the bound id.
        final List<RecordSchedule> _result = new ArrayList<RecordSchedule>();
        while (_stmt.step()) {
          final RecordSchedule _item;
          final long _tmpMId;
          _tmpMId = _stmt.getLong(_columnIndexOfMId);
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final int _tmpMIsRemindEnabled;
          _tmpMIsRemindEnabled = (int) (_stmt.getLong(_columnIndexOfMIsRemindEnabled));
          final int _tmpMRepeatType;
          _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
          final long _tmpMRemindTime;
          _tmpMRemindTime = _stmt.getLong(_columnIndexOfMRemindTime);
          final long _tmpMLastRemindTime;
          _tmpMLastRemindTime = _stmt.getLong(_columnIndexOfMLastRemindTime);
          final int _tmpMStatus;
          _tmpMStatus = (int) (_stmt.getLong(_columnIndexOfMStatus));
          final long _tmpMCalendarEventId;
          _tmpMCalendarEventId = _stmt.getLong(_columnIndexOfMCalendarEventId);
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          final int _tmpMIsDelete;
          _tmpMIsDelete = (int) (_stmt.getLong(_columnIndexOfMIsDelete));
          final long _tmpMDeviceFileId;
          _tmpMDeviceFileId = _stmt.getLong(_columnIndexOfMDeviceFileId);
          _item = new RecordSchedule(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMTitle,_tmpMContent,_tmpMIsRemindEnabled,_tmpMRepeatType,_tmpMRemindTime,_tmpMLastRemindTime,_tmpMStatus,_tmpMCalendarEventId,_tmpMIsSync,_tmpMIsDelete,_tmpMDeviceFileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that no type converters are needed: every field maps directly to a long, int or String
  // through the statement's own getters and binders.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
