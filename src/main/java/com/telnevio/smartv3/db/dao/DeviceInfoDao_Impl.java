/*
 * Keeps device records in one SQLite table and reads them back through Room's connection API.
 * Every public method hands its work to DBUtil.performBlocking on the shared RoomDatabase: writes
 * pass isReadOnly false and inTransaction true, reads pass true and false. Single-entity insert,
 * delete and update go through three statement adapters built once in the constructor, while bulk
 * deletes, active-flag changes and queries prepare their SQL inline. Each query maps rows by
 * looking up column indices by name and then calling the RecordDeviceInfo constructor with the
 * eleven values in table order.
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

import com.telnevio.smartv3.db.entity.RecordDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Room DAO implementation; it holds no mutable state of its own, so every call goes straight to
 * the database handed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  // Shared database whose connections every method borrows through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Upsert adapter used by both insertOrUpdate and insertOrUpdateList; its query and binding logic
  // are fixed when the constructor runs.
  private final EntityInsertAdapter<RecordDeviceInfo> __insertAdapterOfRecordDeviceInfo;

  // Delete adapter that identifies the row by mId alone.
  private final EntityDeleteOrUpdateAdapter<RecordDeviceInfo> __deleteAdapterOfRecordDeviceInfo;

  // Update adapter that rewrites every column of the row matched by mId.
  private final EntityDeleteOrUpdateAdapter<RecordDeviceInfo> __updateAdapterOfRecordDeviceInfo;

  public DeviceInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecordDeviceInfo = new EntityInsertAdapter<RecordDeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so the table assigns the key rather than
        // storing 0; OR REPLACE makes a row that clashes on a unique constraint, such as an
        // existing mId, get deleted and re-inserted. Example: mId 0 adds a new row, while mId 5
        // with row 5 present replaces row 5.
        return "INSERT OR REPLACE INTO `RecordDeviceInfo` (`mId`,`mTime`,`mLocalTime`,`mMac`,`mName`,`mVersion`,`mBattery`,`mTotalStorage`,`mAvailableStorage`,`isActive`,`mVoltage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordDeviceInfo entity) {
        // Binding positions 1 to 11 must follow the column order written in the INSERT list;
        // reordering either side silently stores values in the wrong columns.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        // Nullable text fields are bound as SQL NULL when absent, because bindText takes only a
        // non-null string.
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        if (entity.getMMac() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMMac());
        }
        if (entity.getMName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMName());
        }
        if (entity.getMVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMVersion());
        }
        statement.bindLong(7, entity.getMBattery());
        statement.bindLong(8, entity.getMTotalStorage());
        statement.bindLong(9, entity.getMAvailableStorage());
        // Booleans are stored as the integers 1 and 0; the read paths below turn any nonzero value
        // back into true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getMVoltage());
      }
    };
    this.__deleteAdapterOfRecordDeviceInfo = new EntityDeleteOrUpdateAdapter<RecordDeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the entity's mId is used, so the other field values on the passed object have no
        // effect on which row is removed.
        return "DELETE FROM `RecordDeviceInfo` WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordDeviceInfo entity) {
        statement.bindLong(1, entity.getMId());
      }
    };
    this.__updateAdapterOfRecordDeviceInfo = new EntityDeleteOrUpdateAdapter<RecordDeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict cancel this statement and undo its changes, instead
        // of replacing rows the way the insert does.
        return "UPDATE OR ABORT `RecordDeviceInfo` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mMac` = ?,`mName` = ?,`mVersion` = ?,`mBattery` = ?,`mTotalStorage` = ?,`mAvailableStorage` = ?,`isActive` = ?,`mVoltage` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordDeviceInfo entity) {
        // mId is bound twice: position 1 rewrites it with the same value and position 12 picks the
        // row. Example: mId 7 gives SET mId = 7 … WHERE mId = 7, so the key itself never changes
        // here.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMLocalTime());
        }
        if (entity.getMMac() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMMac());
        }
        if (entity.getMName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMName());
        }
        if (entity.getMVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMVersion());
        }
        statement.bindLong(7, entity.getMBattery());
        statement.bindLong(8, entity.getMTotalStorage());
        statement.bindLong(9, entity.getMAvailableStorage());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getMVoltage());
        statement.bindLong(12, entity.getMId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps to a long, int, boolean or String, none of
    // which needs a type converter.
    return Collections.emptyList();
  }

  @Override
  public long insertOrUpdate(final RecordDeviceInfo deviceInfo) {
    // Runs the upsert in a write transaction and returns the row id that the insert adapter
    // reports for the stored row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRecordDeviceInfo.insertAndReturnId(_connection, deviceInfo);
    });
  }

  @Override
  public long[] insertOrUpdateList(final List<RecordDeviceInfo> deviceInfos) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Upserts the whole list inside one transaction, returning ids in an array in the same order
      // as the input.
      return __insertAdapterOfRecordDeviceInfo.insertAndReturnIdsArray(_connection, deviceInfos);
    });
  }

  @Override
  public int delete(final RecordDeviceInfo deviceInfo) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns how many rows the delete removed; 0 means no row had that mId.
      return __deleteAdapterOfRecordDeviceInfo.handle(_connection, deviceInfo);
    });
  }

  @Override
  public int update(final RecordDeviceInfo deviceInfo) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns how many rows were updated; 0 means no row matched the entity's mId, and nothing
      // is inserted in that case.
      return __updateAdapterOfRecordDeviceInfo.handle(_connection, deviceInfo);
    });
  }

  @Override
  public int deleteAll() {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // No WHERE clause, so every device row is removed.
      final String _sql = "DELETE FROM RecordDeviceInfo";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // Reads the changed-row count from the connection right after the step, giving the number
        // of rows this statement deleted.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteByMac(final String mac) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM RecordDeviceInfo WHERE mMac = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null mac binds NULL, and in SQL the test mMac = NULL is never true, so passing null
        // deletes nothing and returns 0.
        if (mac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mac);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void setActiveDevice(final String mac) {
    // Runs the interface's default implementation inside a write transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The default implementation receives this instance, so any DAO methods it calls on that
      // argument run through the implementations in this class.
      DeviceInfoDao.DefaultImpls.setActiveDevice(DeviceInfoDao_Impl.this, mac);
      // The block must return a value, so Kotlin's Unit stands in for a void result.
      return Unit.INSTANCE;
    });
  }

  @Override
  public int setDeviceActive(final String mac) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Only rows with this mac are set to 1; other rows keep their current flag, so
      // clearActiveStatus has to run first if only one row should be left active.
      final String _sql = "UPDATE RecordDeviceInfo SET isActive = 1 WHERE mMac = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mac);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int clearActiveStatus() {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Resets the flag on every row with no WHERE clause; the returned count covers all matched
      // rows, including those already at 0, so three rows give 3.
      final String _sql = "UPDATE RecordDeviceInfo SET isActive = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordDeviceInfo> getAllDevices() {
    // Reads run read-only and outside a transaction, unlike the writes above.
    final String _sql = "SELECT * FROM RecordDeviceInfo";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once before the loop; getColumnIndexOrThrow throws
        // if the table lacks a column, so a schema rename fails here instead of returning wrong
        // data.
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMac");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mVersion");
        final int _columnIndexOfMBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mBattery");
        final int _columnIndexOfMTotalStorage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTotalStorage");
        final int _columnIndexOfMAvailableStorage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mAvailableStorage");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfMVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mVoltage");
        final List<RecordDeviceInfo> _result = new ArrayList<RecordDeviceInfo>();
        // Each step advances to the next row and returns false when rows run out, so an empty
        // table yields an empty list rather than null.
        while (_stmt.step()) {
          final RecordDeviceInfo _item;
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
          final String _tmpMMac;
          if (_stmt.isNull(_columnIndexOfMMac)) {
            _tmpMMac = null;
          } else {
            _tmpMMac = _stmt.getText(_columnIndexOfMMac);
          }
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          final String _tmpMVersion;
          if (_stmt.isNull(_columnIndexOfMVersion)) {
            _tmpMVersion = null;
          } else {
            _tmpMVersion = _stmt.getText(_columnIndexOfMVersion);
          }
          final int _tmpMBattery;
          // The integer column is read as a long and cast down to int.
          _tmpMBattery = (int) (_stmt.getLong(_columnIndexOfMBattery));
          final long _tmpMTotalStorage;
          _tmpMTotalStorage = _stmt.getLong(_columnIndexOfMTotalStorage);
          final long _tmpMAvailableStorage;
          _tmpMAvailableStorage = _stmt.getLong(_columnIndexOfMAvailableStorage);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
          // Any nonzero stored value reads back as true, not just 1.
          _tmpIsActive = _tmp != 0;
          final int _tmpMVoltage;
          _tmpMVoltage = (int) (_stmt.getLong(_columnIndexOfMVoltage));
          // Arguments must stay in the constructor's parameter order, which matches the table's
          // column order used by the adapters.
          _item = new RecordDeviceInfo(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMMac,_tmpMName,_tmpMVersion,_tmpMBattery,_tmpMTotalStorage,_tmpMAvailableStorage,_tmpIsActive,_tmpMVoltage);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public RecordDeviceInfo getDeviceByMac(final String mac) {
    // Returns at most one device: the first row the query yields when several share a mac, null
    // when none match, and always null for a null mac because mMac = NULL matches nothing.
    final String _sql = "SELECT * FROM RecordDeviceInfo WHERE mMac = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (mac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mac);
        }
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMac");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mVersion");
        final int _columnIndexOfMBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mBattery");
        final int _columnIndexOfMTotalStorage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTotalStorage");
        final int _columnIndexOfMAvailableStorage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mAvailableStorage");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfMVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mVoltage");
        final RecordDeviceInfo _result;
        // The statement is stepped only once, so any further matching rows are ignored.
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
          final String _tmpMMac;
          if (_stmt.isNull(_columnIndexOfMMac)) {
            _tmpMMac = null;
          } else {
            _tmpMMac = _stmt.getText(_columnIndexOfMMac);
          }
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          final String _tmpMVersion;
          if (_stmt.isNull(_columnIndexOfMVersion)) {
            _tmpMVersion = null;
          } else {
            _tmpMVersion = _stmt.getText(_columnIndexOfMVersion);
          }
          final int _tmpMBattery;
          _tmpMBattery = (int) (_stmt.getLong(_columnIndexOfMBattery));
          final long _tmpMTotalStorage;
          _tmpMTotalStorage = _stmt.getLong(_columnIndexOfMTotalStorage);
          final long _tmpMAvailableStorage;
          _tmpMAvailableStorage = _stmt.getLong(_columnIndexOfMAvailableStorage);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
          _tmpIsActive = _tmp != 0;
          final int _tmpMVoltage;
          _tmpMVoltage = (int) (_stmt.getLong(_columnIndexOfMVoltage));
          _result = new RecordDeviceInfo(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMMac,_tmpMName,_tmpMVersion,_tmpMBattery,_tmpMTotalStorage,_tmpMAvailableStorage,_tmpIsActive,_tmpMVoltage);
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
  public RecordDeviceInfo getActiveDevice() {
    // isActive DESC puts active rows first and mId ASC breaks ties toward the smallest id.
    // Example: rows (mId 1, inactive), (2, active), (3, active) return row 2, while rows (4,
    // inactive), (9, inactive) still return row 4. Null comes back only when the table is empty.
    final String _sql = "SELECT * FROM RecordDeviceInfo ORDER BY isActive DESC, mId ASC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mId");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMLocalTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mLocalTime");
        final int _columnIndexOfMMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mMac");
        final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
        final int _columnIndexOfMVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mVersion");
        final int _columnIndexOfMBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mBattery");
        final int _columnIndexOfMTotalStorage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTotalStorage");
        final int _columnIndexOfMAvailableStorage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mAvailableStorage");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfMVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mVoltage");
        final RecordDeviceInfo _result;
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
          final String _tmpMMac;
          if (_stmt.isNull(_columnIndexOfMMac)) {
            _tmpMMac = null;
          } else {
            _tmpMMac = _stmt.getText(_columnIndexOfMMac);
          }
          final String _tmpMName;
          if (_stmt.isNull(_columnIndexOfMName)) {
            _tmpMName = null;
          } else {
            _tmpMName = _stmt.getText(_columnIndexOfMName);
          }
          final String _tmpMVersion;
          if (_stmt.isNull(_columnIndexOfMVersion)) {
            _tmpMVersion = null;
          } else {
            _tmpMVersion = _stmt.getText(_columnIndexOfMVersion);
          }
          final int _tmpMBattery;
          _tmpMBattery = (int) (_stmt.getLong(_columnIndexOfMBattery));
          final long _tmpMTotalStorage;
          _tmpMTotalStorage = _stmt.getLong(_columnIndexOfMTotalStorage);
          final long _tmpMAvailableStorage;
          _tmpMAvailableStorage = _stmt.getLong(_columnIndexOfMAvailableStorage);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
          _tmpIsActive = _tmp != 0;
          final int _tmpMVoltage;
          _tmpMVoltage = (int) (_stmt.getLong(_columnIndexOfMVoltage));
          _result = new RecordDeviceInfo(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMMac,_tmpMName,_tmpMVersion,_tmpMBattery,_tmpMTotalStorage,_tmpMAvailableStorage,_tmpIsActive,_tmpMVoltage);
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
  public int getDeviceCount() {
    // COUNT(*) always produces one row, 0 for an empty table, so the else branch below is reached
    // only if the step finds no row.
    final String _sql = "SELECT COUNT(*) FROM RecordDeviceInfo";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // The count arrives as a long and is narrowed to the int this method returns.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean hasDevices() {
    // EXISTS yields 1 or 0, and the inner LIMIT 1 lets SQLite stop at the first row instead of
    // scanning the whole table.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM RecordDeviceInfo LIMIT 1)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          // The result is true only when the EXISTS value is nonzero, meaning at least one device
          // row is present.
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
