/*
 * Implements EnergyRatingDao against a RoomDatabase by running SQL directly on a connection. Each
 * query prepares a statement, binds any arguments, looks up column indexes once, then steps
 * through the rows and builds an EnergyRating from each. Reads run through DBUtil.performBlocking
 * as read-only calls. Insert and update run as writes inside a transaction, using two adapters
 * built in the constructor that bind the six entity columns in the order the SQL lists them.
 */
package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.telnevio.smartv3.db.entity.EnergyRating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnergyRatingDao_Impl implements EnergyRatingDao {
  private final RoomDatabase __db;

  // Binds an entity into the INSERT OR REPLACE statement; parameters 1 to 6 follow the column list
  // mId, mTime, mLocalTime, mScore, mGear, mIsSync.
  private final EntityInsertAdapter<EnergyRating> __insertAdapterOfEnergyRating;

  private final EntityDeleteOrUpdateAdapter<EnergyRating> __updateAdapterOfEnergyRating;

  public EnergyRatingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEnergyRating = new EntityInsertAdapter<EnergyRating>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EnergyRating entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // A missing mLocalTime is stored as SQL NULL, which matches the isNull check used when the
        // row is read back.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMScore());
        statement.bindLong(5, entity.getMGear());
        statement.bindLong(6, entity.getMIsSync());
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an mId of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit id rather than as row 0; a nonzero id that matches a stored row replaces that
        // row.
        return "INSERT OR REPLACE INTO `EnergyRating` (`mId`,`mTime`,`mLocalTime`,`mScore`,`mGear`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfEnergyRating = new EntityDeleteOrUpdateAdapter<EnergyRating>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EnergyRating entity) {
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        statement.bindLong(4, entity.getMScore());
        statement.bindLong(5, entity.getMGear());
        statement.bindLong(6, entity.getMIsSync());
        // Parameter 7 feeds the WHERE clause, so the row is found by the entity's own mId; if no
        // row has that id, nothing changes.
        statement.bindLong(7, entity.getMId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `EnergyRating` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mScore` = ?,`mGear` = ?,`mIsSync` = ? WHERE `mId` = ?";
      }
    };
  }

  @Override
  public List<EnergyRating> getListASC() {
    final String _sql = "SELECT * FROM EnergyRating WHERE  mIsSync = 0  AND mTime > 0 AND mScore > 0 ORDER BY mTime ASC LIMIT 150";
    // The arguments make this a read-only call outside a transaction; the lambda runs on a
    // connection, and its return value becomes the method's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before stepping; a missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mScore");
        final int _columnIndexOfMGear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mGear");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final List<EnergyRating> _result = new ArrayList<EnergyRating>();
        while (_stmt.step()) {
          final EnergyRating _item;
          final int _tmpMId;
          // The stored integer is narrowed to int, which keeps only its low 32 bits if the value
          // is outside int range.
          _tmpMId = (int) (_stmt.getLong(_columnIndexOfMId));
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMLocalTime;
          if (_stmt.isNull(_columnIndexOfMLocalTime)) {
            _tmpMLocalTime = null;
          } else {
            _tmpMLocalTime = _stmt.getText(_columnIndexOfMLocalTime);
          }
          final int _tmpMScore;
          _tmpMScore = (int) (_stmt.getLong(_columnIndexOfMScore));
          final int _tmpMGear;
          _tmpMGear = (int) (_stmt.getLong(_columnIndexOfMGear));
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          _item = new EnergyRating(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMScore,_tmpMGear,_tmpMIsSync);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<EnergyRating> getEnergyRating(final long start, final long end) {
    // The window is half-open: with start 100 and end 200, a row at mTime 100 is returned but one
    // at 200 is not; a start at or above end gives an empty list.
    final String _sql = "SELECT * FROM EnergyRating WHERE mTime >= ? AND mTime < ? AND mScore > 0 ORDER BY mTime ASC LIMIT 150";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameters are bound by 1-based position, start then end, matching the order of the
        // placeholders.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, end);
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mScore");
        final int _columnIndexOfMGear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mGear");
        final int _columnIndexOfMIsSync = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsSync");
        final List<EnergyRating> _result = new ArrayList<EnergyRating>();
        while (_stmt.step()) {
          final EnergyRating _item;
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
          final int _tmpMScore;
          _tmpMScore = (int) (_stmt.getLong(_columnIndexOfMScore));
          final int _tmpMGear;
          _tmpMGear = (int) (_stmt.getLong(_columnIndexOfMGear));
          final int _tmpMIsSync;
          _tmpMIsSync = (int) (_stmt.getLong(_columnIndexOfMIsSync));
          _item = new EnergyRating(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMScore,_tmpMGear,_tmpMIsSync);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long[] insert(final List<EnergyRating> list) {
    // Calling getClass on a null list throws NullPointerException before any database work starts.
    list.getClass();
    // The write runs as a non-read-only call inside a transaction; the returned array holds one
    // row id per entity, in list order.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfEnergyRating.insertAndReturnIdsArray(_connection, list);
    });
  }

  @Override
  public int update(final List<EnergyRating> list) {
    list.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the UPDATE once per entity and returns the total number of rows
      // changed, which update passes back.
      int _result = __updateAdapterOfEnergyRating.handleMultiple(_connection, list);
      return _result;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
