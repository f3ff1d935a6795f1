/*
 * Stores and reads device records in the RMDevice table through the one RoomDatabase given to the
 * constructor. The constructor builds two reusable write helpers: an insert adapter that maps each
 * RMDevice field to a numbered column slot, and a parameterless delete-all statement. Each write
 * runs inside its own transaction, which commits only if the statement returns normally. Each read
 * takes a pooled query, walks a cursor and rebuilds RMDevice objects. Cursor and query are always
 * released in finally blocks, so pooled objects go back even when a read throws.
 */
package com.dorvilio.dana.android.api.io.room.doa;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvilio.dana.android.api.io.models.android.RMDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMDevice table, keyed and ordered by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  // Built once and shared by both insert methods; its column list and its bind slots must stay in
  // the same order.
  private final EntityInsertionAdapter<RMDevice> __insertionAdapterOfRMDevice;

  // Holds a parameterless DELETE; each acquire in deleteAll is paired with a release so later
  // calls can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMDevice = new EntityInsertionAdapter<RMDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the key itself when id is the integer
        // primary key; e.g. a device with id 0 inserted into an empty table gets id 1, and
        // createDevice returns 1. Any other id is written as given, and OR ABORT makes a
        // constraint clash throw and undo this statement.
        return "INSERT OR ABORT INTO `RMDevice` (`id`,`name`,`deviceId`,`osVersion`,`batteryLevelStart`,`batteryLevelEnd`,`tempLevelStart`,`tempLevelEnd`,`danaVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMDevice value) {
        // Slots run 1 for id through 9 for danaVersion, matching the INSERT column list; moving a
        // bind without moving its column writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each string field is tested for null and sent as SQL NULL, so bindString only ever gets
        // a non-null value; the four level fields are numbers and are always bound.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOsVersion());
        }
        stmt.bindLong(5, value.getBatteryLevelStart());
        stmt.bindLong(6, value.getBatteryLevelEnd());
        stmt.bindLong(7, value.getTempLevelStart());
        stmt.bindLong(8, value.getTempLevelEnd());
        if (value.getDanaVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDanaVersion());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmdevice";
        return _query;
      }
    };
  }

  // Inserts one device and returns the row id SQLite reports for it. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
  @Override
  public long createDevice(final RMDevice device) {
    // Room check that throws if this blocking call is made from inside a suspending transaction,
    // instead of running there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRMDevice.insertAndReturnId(device);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so a failure on any element also undoes the rows
  // this call already added; an empty list commits with nothing written.
  @Override
  public void createDevices(final List<RMDevice> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every device row; the affected-row count returned by executeUpdateDelete is dropped.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back after endTransaction in
    // finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every device in ascending id order, or an empty list when the table is empty; the
  // result is never null.
  @Override
  public List<RMDevice> getAll() {
    final String _sql = "SELECT * FROM rmdevice ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false requests no cursor copy and null passes no cancellation signal, so the query cannot be
    // cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; if a column is missing, this
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfBatteryLevelStart = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelStart");
      final int _cursorIndexOfBatteryLevelEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelEnd");
      final int _cursorIndexOfTempLevelStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tempLevelStart");
      final int _cursorIndexOfTempLevelEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tempLevelEnd");
      final int _cursorIndexOfDanaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "danaVersion");
      final List<RMDevice> _result = new ArrayList<RMDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMDevice _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // isNull is checked first, so a SQL NULL becomes a Java null rather than being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final int _tmpBatteryLevelStart;
        _tmpBatteryLevelStart = _cursor.getInt(_cursorIndexOfBatteryLevelStart);
        final int _tmpBatteryLevelEnd;
        _tmpBatteryLevelEnd = _cursor.getInt(_cursorIndexOfBatteryLevelEnd);
        final int _tmpTempLevelStart;
        _tmpTempLevelStart = _cursor.getInt(_cursorIndexOfTempLevelStart);
        final int _tmpTempLevelEnd;
        _tmpTempLevelEnd = _cursor.getInt(_cursorIndexOfTempLevelEnd);
        final String _tmpDanaVersion;
        if (_cursor.isNull(_cursorIndexOfDanaVersion)) {
          _tmpDanaVersion = null;
        } else {
          _tmpDanaVersion = _cursor.getString(_cursorIndexOfDanaVersion);
        }
        // Constructor arguments follow the same column order the INSERT uses.
        _item = new RMDevice(_tmpId,_tmpName,_tmpDeviceId,_tmpOsVersion,_tmpBatteryLevelStart,_tmpBatteryLevelEnd,_tmpTempLevelStart,_tmpTempLevelEnd,_tmpDanaVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one device by id. LIMIT 1 keeps only the first match, and when moveToFirst finds no row
  // the method returns null; e.g. getOneById(7) on a table without id 7 returns null rather than
  // throwing.
  @Override
  public RMDevice getOneById(final int id) {
    final String _sql = "SELECT * FROM rmdevice WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfBatteryLevelStart = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelStart");
      final int _cursorIndexOfBatteryLevelEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelEnd");
      final int _cursorIndexOfTempLevelStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tempLevelStart");
      final int _cursorIndexOfTempLevelEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tempLevelEnd");
      final int _cursorIndexOfDanaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "danaVersion");
      final RMDevice _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final int _tmpBatteryLevelStart;
        _tmpBatteryLevelStart = _cursor.getInt(_cursorIndexOfBatteryLevelStart);
        final int _tmpBatteryLevelEnd;
        _tmpBatteryLevelEnd = _cursor.getInt(_cursorIndexOfBatteryLevelEnd);
        final int _tmpTempLevelStart;
        _tmpTempLevelStart = _cursor.getInt(_cursorIndexOfTempLevelStart);
        final int _tmpTempLevelEnd;
        _tmpTempLevelEnd = _cursor.getInt(_cursorIndexOfTempLevelEnd);
        final String _tmpDanaVersion;
        if (_cursor.isNull(_cursorIndexOfDanaVersion)) {
          _tmpDanaVersion = null;
        } else {
          _tmpDanaVersion = _cursor.getString(_cursorIndexOfDanaVersion);
        }
        _result = new RMDevice(_tmpId,_tmpName,_tmpDeviceId,_tmpOsVersion,_tmpBatteryLevelStart,_tmpBatteryLevelEnd,_tmpTempLevelStart,_tmpTempLevelEnd,_tmpDanaVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int or String, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
