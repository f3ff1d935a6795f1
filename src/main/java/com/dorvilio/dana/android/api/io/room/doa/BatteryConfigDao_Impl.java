/*
 * Stores and reads RMBatteryConfig rows through Room; each row holds four nullable String ids and
 * an int testSeqNum. Single saves go through an INSERT OR REPLACE adapter and list saves through
 * an INSERT OR ABORT adapter, each inside its own transaction. deleteAll and removeAll share one
 * compiled DELETE and clear the whole table. Reads bind at most one key, map cursor rows by column
 * name into new objects, and close the cursor and release the pooled query in finally. The list
 * queries return every match and never null, while the single-row queries return the first row
 * read or null.
 */
package com.dorvilio.dana.android.api.io.room.doa;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvilio.dana.android.api.io.models.android.RMBatteryConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatteryConfigDao_Impl implements BatteryConfigDao {
  // Database every method here works against; each call first runs assertNotSuspendingTransaction
  // on it before opening a transaction or query.
  private final RoomDatabase __db;

  // Backs createBatteryConfig; a row that collides with an existing one on a uniqueness constraint
  // replaces it rather than failing.
  private final EntityInsertionAdapter<RMBatteryConfig> __replacementAdapterOfRMBatteryConfig;

  // Backs createBatteryConfigs; a colliding row throws, which rolls back the whole list as
  // described at that method.
  private final EntityInsertionAdapter<RMBatteryConfig> __abortionAdapterOfRMBatteryConfig;

  // One compiled DELETE shared by deleteAll and removeAll, which run identical code against it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BatteryConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__replacementAdapterOfRMBatteryConfig = new EntityInsertionAdapter<RMBatteryConfig>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RMBatteryConfig` (`batteryConfigId`,`batteryTypeId`,`testTypeId`,`testSeqNum`,`configId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RMBatteryConfig value) {
        // Placeholders are 1-based in createQuery's column order; the four String ids bind as SQL
        // NULL when null, and testSeqNum is a primitive int widened to long.
        if (value.getBatteryConfigId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBatteryConfigId());
        }
        if (value.getBatteryTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatteryTypeId());
        }
        if (value.getTestTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestTypeId());
        }
        stmt.bindLong(4, value.getTestSeqNum());
        if (value.getConfigId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfigId());
        }
      }
    };
    // Binding matches the replacement adapter exactly and only the conflict clause differs, so a
    // column change has to be applied to both adapters.
    this.__abortionAdapterOfRMBatteryConfig = new EntityInsertionAdapter<RMBatteryConfig>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `RMBatteryConfig` (`batteryConfigId`,`batteryTypeId`,`testTypeId`,`testSeqNum`,`configId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RMBatteryConfig value) {
        if (value.getBatteryConfigId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBatteryConfigId());
        }
        if (value.getBatteryTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatteryTypeId());
        }
        if (value.getTestTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestTypeId());
        }
        stmt.bindLong(4, value.getTestSeqNum());
        if (value.getConfigId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfigId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so rmbatteryconfig addresses the
        // RMBatteryConfig table.
        final String _query = "DELETE FROM rmbatteryconfig";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List getRequiredConverters() {
    // Collections.emptyList is immutable, so callers cannot add entries to the returned list.
    return Collections.emptyList();
  }

  @Override
  public void createBatteryConfig(@NonNull final RMBatteryConfig batteryConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row commits or rolls back alone; a collision is settled by overwriting the
      // existing row instead of throwing.
      __replacementAdapterOfRMBatteryConfig.insert(batteryConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createBatteryConfigs(@NonNull final List<RMBatteryConfig> batteryConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted one after another. A conflict throws before setTransactionSuccessful, so
      // endTransaction discards the rows already written. For example, if five configs are saved
      // and the fourth collides, none of the five remain. An empty list commits with nothing
      // changed.
      __abortionAdapterOfRMBatteryConfig.insert(batteryConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement returns for reuse even if the delete throws.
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

  @Override
  @NonNull
  public List<RMBatteryConfig> getAll() {
    // Returns every row with no filter or ORDER BY; an empty table yields an empty list.
    final String _sql = "SELECT * FROM rmbatteryconfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups throw when a column is absent, so a schema mismatch fails before any row is
      // mapped.
      final int _cursorIndexOfBatteryConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryConfigId");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfTestSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "testSeqNum");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      // Pre-sized to the row count from getCount so the loop never grows the list.
      final List<RMBatteryConfig> _result = new ArrayList<RMBatteryConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RMBatteryConfig _item;
        final String _tmpBatteryConfigId;
        // String columns are null-checked so SQL NULL maps to a Java null instead of going through
        // getString.
        if (_cursor.isNull(_cursorIndexOfBatteryConfigId)) {
          _tmpBatteryConfigId = null;
        } else {
          _tmpBatteryConfigId = _cursor.getString(_cursorIndexOfBatteryConfigId);
        }
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpTestSeqNum;
        // testSeqNum is read as a plain int with no null check, matching the primitive that the
        // adapters bind on insert.
        _tmpTestSeqNum = _cursor.getInt(_cursorIndexOfTestSeqNum);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        // A fresh object is built for each row from the five column values in constructor order.
        _item = new RMBatteryConfig(_tmpBatteryConfigId,_tmpBatteryTypeId,_tmpTestTypeId,_tmpTestSeqNum,_tmpConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released to Room's pool, and both happen even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<RMBatteryConfig> getAllByBatteryType(@NonNull final String type) {
    // Returns all rows whose batteryTypeId equals type; with no ORDER BY, the list is not sorted
    // by testSeqNum or any other column.
    final String _sql = "SELECT * FROM rmbatteryconfig WHERE batteryTypeId = ?";
    // acquire hands out a pooled query sized for one argument, and the finally block below gives
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type would bind SQL NULL, and batteryTypeId = NULL never matches, so the result would
    // be an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Same read and mapping path as getAll, differing only in the bound filter.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBatteryConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryConfigId");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfTestSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "testSeqNum");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final List<RMBatteryConfig> _result = new ArrayList<RMBatteryConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RMBatteryConfig _item;
        final String _tmpBatteryConfigId;
        if (_cursor.isNull(_cursorIndexOfBatteryConfigId)) {
          _tmpBatteryConfigId = null;
        } else {
          _tmpBatteryConfigId = _cursor.getString(_cursorIndexOfBatteryConfigId);
        }
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpTestSeqNum;
        _tmpTestSeqNum = _cursor.getInt(_cursorIndexOfTestSeqNum);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        _item = new RMBatteryConfig(_tmpBatteryConfigId,_tmpBatteryTypeId,_tmpTestTypeId,_tmpTestSeqNum,_tmpConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public RMBatteryConfig getOneByBatteryType(@NonNull final String type) {
    // Same filter as getAllByBatteryType but with LIMIT 1, so it returns one matching row or null
    // when none match. With no ORDER BY, which row comes back for a type with several configs is
    // not fixed by this query.
    final String _sql = "SELECT * FROM rmbatteryconfig WHERE batteryTypeId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBatteryConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryConfigId");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfTestSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "testSeqNum");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final RMBatteryConfig _result;
      // moveToFirst is false on an empty cursor, and that is the only path to the null result.
      if (_cursor.moveToFirst()) {
        final String _tmpBatteryConfigId;
        if (_cursor.isNull(_cursorIndexOfBatteryConfigId)) {
          _tmpBatteryConfigId = null;
        } else {
          _tmpBatteryConfigId = _cursor.getString(_cursorIndexOfBatteryConfigId);
        }
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpTestSeqNum;
        _tmpTestSeqNum = _cursor.getInt(_cursorIndexOfTestSeqNum);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        _result = new RMBatteryConfig(_tmpBatteryConfigId,_tmpBatteryTypeId,_tmpTestTypeId,_tmpTestSeqNum,_tmpConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public RMBatteryConfig getOneByTestType(@NonNull final String type) {
    // Filters on testTypeId instead of batteryTypeId; when several rows share that test type, only
    // one of them is returned.
    final String _sql = "SELECT * FROM rmbatteryconfig WHERE testTypeId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL, which equals nothing, so the method then returns null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBatteryConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryConfigId");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfTestSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "testSeqNum");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final RMBatteryConfig _result;
      if (_cursor.moveToFirst()) {
        final String _tmpBatteryConfigId;
        if (_cursor.isNull(_cursorIndexOfBatteryConfigId)) {
          _tmpBatteryConfigId = null;
        } else {
          _tmpBatteryConfigId = _cursor.getString(_cursorIndexOfBatteryConfigId);
        }
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpTestSeqNum;
        _tmpTestSeqNum = _cursor.getInt(_cursorIndexOfTestSeqNum);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        _result = new RMBatteryConfig(_tmpBatteryConfigId,_tmpBatteryTypeId,_tmpTestTypeId,_tmpTestSeqNum,_tmpConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here run on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public RMBatteryConfig getOneWithId(@NonNull final String batteryConfigId) {
    // No LIMIT here, but only the first row is mapped through moveToFirst, so at most one config
    // comes back, and an unknown id gives null.
    final String _sql = "SELECT * FROM rmbatteryconfig WHERE batteryConfigId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (batteryConfigId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batteryConfigId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBatteryConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryConfigId");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfTestSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "testSeqNum");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final RMBatteryConfig _result;
      if (_cursor.moveToFirst()) {
        final String _tmpBatteryConfigId;
        if (_cursor.isNull(_cursorIndexOfBatteryConfigId)) {
          _tmpBatteryConfigId = null;
        } else {
          _tmpBatteryConfigId = _cursor.getString(_cursorIndexOfBatteryConfigId);
        }
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpTestSeqNum;
        _tmpTestSeqNum = _cursor.getInt(_cursorIndexOfTestSeqNum);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        _result = new RMBatteryConfig(_tmpBatteryConfigId,_tmpBatteryTypeId,_tmpTestTypeId,_tmpTestSeqNum,_tmpConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeAll() {
    // Performs the same delete as deleteAll with the same shared statement, so either method
    // clears the whole table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so a delete that throws
      // leaves the table as it was.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
