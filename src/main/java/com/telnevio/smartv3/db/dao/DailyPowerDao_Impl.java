/*
 * Implements daily power storage over a RoomDatabase with three operations. A batch insert
 * replaces conflicting rows, a batch update is keyed by mId, and a lookup finds the latest
 * in-range reading inside a time window. Insert and update bind the five columns in the same
 * order, and the update binds mId once more for its WHERE clause. Writes run in a transaction, and
 * the lookup runs read-only.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.DailyPower;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyPowerDao_Impl implements DailyPowerDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DailyPower> __insertAdapterOfDailyPower;

  private final EntityDeleteOrUpdateAdapter<DailyPower> __updateAdapterOfDailyPower;

  public DailyPowerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDailyPower = new EntityInsertAdapter<DailyPower>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DailyPower entity) {
        // Positions follow createQuery: mId, mTime, mLocalTime, mValue, mIsSync. Only mLocalTime
        // can be bound as NULL.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMValue());
        statement.bindLong(5, entity.getMIsSync());
      }

      @Override
      @NonNull
      public String createQuery() {
        // An mId of 0 becomes NULL so the database picks the key. OR REPLACE removes any row that
        // clashes on a unique key before inserting, so a repeated nonzero mId overwrites the old
        // row.
        return "INSERT OR REPLACE INTO `DailyPower` (`mId`,`mTime`,`mLocalTime`,`mValue`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.__updateAdapterOfDailyPower = new EntityDeleteOrUpdateAdapter<DailyPower>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DailyPower entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMValue());
        statement.bindLong(5, entity.getMIsSync());
        // The sixth parameter is the WHERE key, so each entity updates the row whose mId equals
        // its own. OR ABORT fails the statement on a constraint clash.
        statement.bindLong(6, entity.getMId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `DailyPower` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mValue` = ?,`mIsSync` = ? WHERE `mId` = ?";
      }
    };
  }

  @Override
  public DailyPower getDailyPower(final long curDayTimeStart, final long curDayTimeEnd) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The window is half-open, and values outside 0 to 100 are skipped. For example, with start
      // 1000 and end 2000, a row at mTime 1000 with mValue 50 matches, while a row at mTime 2000
      // does not. Among several matches, the one with the largest mTime wins.
      final String _sql = "SELECT * FROM DailyPower WHERE mTime >= ? AND mTime < ? AND mValue >= 0 AND mValue<= 100 ORDER BY mTime DESC LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, curDayTimeStart);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, curDayTimeEnd);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValue");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final DailyPower _result;
        // A single step is enough because of LIMIT 1. When it finds no row, the method returns
        // null.
        if (_stmt.step()) {
          final int _tmpMId;
          // Narrowed from the stored long to int, unlike mTime, which stays long.
          _tmpMId = (int) (_stmt.getLong(_columnIndexOfMId));
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final int _tmpMValue;
          _tmpMValue = (int) (_stmt.getLong(_columnIndexOfMValue));
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          _result = new DailyPower(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long[] insert(final List<DailyPower> watchPowerItem) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns one row id per list entry, in list order.
      return __insertAdapterOfDailyPower.insertAndReturnIdsArray(_connection, watchPowerItem);
    });
  }

  @Override
  public int update(final List<DailyPower> watchPowerItem) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the total count of rows changed across all entities. An entity whose mId matches
      // no row adds 0.
      return __updateAdapterOfDailyPower.handleMultiple(_connection, watchPowerItem);
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
