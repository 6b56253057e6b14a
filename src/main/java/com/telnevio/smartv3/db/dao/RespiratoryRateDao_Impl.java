/*
 * Stores and reads RespiratoryRate rows in a Room database through SQLite statements. The
 * constructor builds two adapters that hold the INSERT and UPDATE SQL and bind an entity's five
 * fields to parameters. insert and update pass whole lists to these adapters inside a blocking
 * write transaction. The three queries run read-only, find column positions by name and rebuild an
 * entity from each row, keeping only rows whose mValue lies between 0 and 220 inclusive.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.RespiratoryRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RespiratoryRateDao_Impl implements RespiratoryRateDao {
  /**
   * Shared by all five operations; each call borrows a connection from it through
   * DBUtil.performBlocking.
   */
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RespiratoryRate> __insertAdapterOfRespiratoryRate;

  private final EntityDeleteOrUpdateAdapter<RespiratoryRate> __updateAdapterOfRespiratoryRate;

  public RespiratoryRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in the SQL: parameter 1 is mId, then mTime,
    // mLocalTime, mValue and mIsSync.
    this.__insertAdapterOfRespiratoryRate = new EntityInsertAdapter<RespiratoryRate>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an mId of 0 into NULL, so an entity with id 0 is not stored under key 0;
        // with an integer primary key, SQLite then picks a new id. OR REPLACE overwrites any
        // existing row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `RespiratoryRate` (`mId`,`mTime`,`mLocalTime`,`mValue`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RespiratoryRate entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // A null mLocalTime is bound as SQL NULL rather than as text.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMValue());
        statement.bindLong(5, entity.getMIsSync());
      }
    };
    this.__updateAdapterOfRespiratoryRate = new EntityDeleteOrUpdateAdapter<RespiratoryRate>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict instead of replacing rows.
        return "UPDATE OR ABORT `RespiratoryRate` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mValue` = ?,`mIsSync` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RespiratoryRate entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMValue());
        statement.bindLong(5, entity.getMIsSync());
        // Parameter 6 is the WHERE key. mId is also written in SET with the same value, so the row
        // keeps its id, and an entity with no matching row changes nothing.
        statement.bindLong(6, entity.getMId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<RespiratoryRate> data) {
    // The flags are read-only false and in-transaction true, so the whole list is inserted in one
    // transaction; the returned ids follow list order.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRespiratoryRate.insertAndReturnIdsArray(_connection, data);
    });
  }

  @Override
  public int update(final List<RespiratoryRate> data) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Sum of rows changed across the list; an entity whose mId matches no row adds 0, so three
      // entities with two present give 2.
      int _result = __updateAdapterOfRespiratoryRate.handleMultiple(_connection, data);
      return _result;
    });
  }

  @Override
  public RespiratoryRate getLastRespiratoryRate() {
    // Newest row by mTime among rows in range; a newer row with mValue outside 0..220 is skipped.
    final String _sql = "SELECT * FROM RespiratoryRate WHERE mValue >= 0 AND mValue<= 220 ORDER BY mTime DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Throws if the result lacks the named column; the finally block still closes _stmt.
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValue");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final RespiratoryRate _result;
        // No matching row yields null rather than an exception.
        if (_stmt.step()) {
          final int _tmpMId;
          // Read as long and narrowed to int for the entity constructor.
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
          _result = new RespiratoryRate(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync);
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
  public List<RespiratoryRate> getRespiratoryRates(final long startTime, final long endTime) {
    // Half-open time window: with startTime 100 and endTime 200, a row at mTime 100 is included
    // and one at 200 is not; startTime >= endTime gives an empty list. There is no ORDER BY, so
    // SQLite decides row order.
    final String _sql = "SELECT * FROM RespiratoryRate WHERE mTime >= ? AND mTime < ? AND mValue >= 0 AND mValue<= 220";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endTime);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValue");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        // Stays empty when nothing matches, never null.
        final List<RespiratoryRate> _result = new ArrayList<RespiratoryRate>();
        while (_stmt.step()) {
          final RespiratoryRate _item;
          final int _tmpMId;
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
          _item = new RespiratoryRate(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RespiratoryRate> getListASC() {
    // Up to 150 rows with mIsSync 0 and positive mTime, oldest first; the same oldest rows come
    // back on every call until their mIsSync changes.
    final String _sql = "SELECT * FROM RespiratoryRate WHERE  mIsSync = 0  AND mTime > 0 AND mValue >= 0 AND mValue<= 220 ORDER BY mTime ASC LIMIT 150";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mValue");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final List<RespiratoryRate> _result = new ArrayList<RespiratoryRate>();
        while (_stmt.step()) {
          final RespiratoryRate _item;
          final int _tmpMId;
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
          _item = new RespiratoryRate(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
