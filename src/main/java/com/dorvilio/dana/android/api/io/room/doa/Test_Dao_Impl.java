/*
 * Stores and reads RMTest_ rows in the rmtest_ table of a Room database. The insertion adapter and
 * the DELETE statement are built once in the constructor from the same database handle and reused
 * on each call. Every write runs in its own transaction, which commits only if no exception
 * escapes before setTransactionSuccessful. Every read borrows a pooled query, binds arguments by
 * 1-based position and looks up column indexes by name once. It then maps each row to a new
 * RMTest_ and closes the cursor and returns the query in a finally block. Each method first checks
 * that it is not running inside a suspending transaction.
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

import com.dorvilio.dana.android.api.io.models.android.RMTest_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Test_Dao_Impl implements Test_Dao {
  /**
   * Every statement, query and transaction in this class runs against this one handle.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once here and reused by both createTest and createTests.
   */
  private final EntityInsertionAdapter<RMTest_> __insertionAdapterOfRMTest_;

  /**
   * Shared statement that deleteAll must acquire before use and release afterwards, so it can be
   * reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public Test_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMTest_ = new EntityInsertionAdapter<RMTest_>(__db) {
      @Override
      public String createQuery() {
        // Table names differ only in case from the SELECT queries, which SQLite treats as the same
        // table. nullif(?, 0) stores NULL instead of an id of 0: an RMTest_ with id 0 inserts
        // NULL, while one with id 7 inserts 7. OR ABORT makes a constraint violation abort the
        // statement and throw.
        return "INSERT OR ABORT INTO `RMTest_` (`id`,`testNumber`,`testStartDate`,`testEndDate`,`isSuspectTest`,`idBattery`,`idTestType`,`iteration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTest_ value) {
        // Positions are 1-based and must follow the column order listed in createQuery; swapping
        // two binds would silently store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTestNumber());
        stmt.bindLong(3, value.getTestStartDate());
        stmt.bindLong(4, value.getTestEndDate());
        // Null strings go through bindNull so the column holds SQL NULL, which the readers below
        // turn back into a Java null.
        if (value.isSuspectTest() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isSuspectTest());
        }
        // idBattery is written as a long here and later read back with getInt.
        stmt.bindLong(6, value.getIdBattery());
        if (value.getIdTestType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdTestType());
        }
        stmt.bindLong(8, value.getIteration());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmtest_";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to an int, long or String, so no type
   * converters are involved.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long createTest(final RMTest_ rmtest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the new row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfRMTest_.insertAndReturnId(rmtest);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createTests(final List<RMTest_> rmtest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element leaves none of
      // them stored. An empty list inserts nothing and commits an unchanged table.
      __insertionAdapterOfRMTest_.insert(rmtest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RMTest_> getAll() {
    final String _sql = "SELECT * FROM rmtest_";
    // The 0 is the number of bind arguments; this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads run outside any transaction, unlike the three write methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is absent from the result, so a schema mismatch fails here before any
      // row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "testNumber");
      final int _cursorIndexOfTestStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testStartDate");
      final int _cursorIndexOfTestEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testEndDate");
      final int _cursorIndexOfIsSuspectTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectTest");
      final int _cursorIndexOfIdBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "idBattery");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIteration = CursorUtil.getColumnIndexOrThrow(_cursor, "iteration");
      // The list is sized from the row count, so an empty table yields an empty list rather than
      // null.
      final List<RMTest_> _result = new ArrayList<RMTest_>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMTest_ _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTestNumber;
        _tmpTestNumber = _cursor.getInt(_cursorIndexOfTestNumber);
        final long _tmpTestStartDate;
        _tmpTestStartDate = _cursor.getLong(_cursorIndexOfTestStartDate);
        final long _tmpTestEndDate;
        _tmpTestEndDate = _cursor.getLong(_cursorIndexOfTestEndDate);
        final String _tmpIsSuspectTest;
        // Only the two text columns are checked for NULL; the numeric columns are read directly
        // with getInt or getLong.
        if (_cursor.isNull(_cursorIndexOfIsSuspectTest)) {
          _tmpIsSuspectTest = null;
        } else {
          _tmpIsSuspectTest = _cursor.getString(_cursorIndexOfIsSuspectTest);
        }
        final int _tmpIdBattery;
        _tmpIdBattery = _cursor.getInt(_cursorIndexOfIdBattery);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final int _tmpIteration;
        _tmpIteration = _cursor.getInt(_cursorIndexOfIteration);
        // The argument order must match the RMTest_ constructor: id, testNumber, start date, end
        // date, suspect flag, battery id, test type, iteration.
        _item = new RMTest_(_tmpId,_tmpTestNumber,_tmpTestStartDate,_tmpTestEndDate,_tmpIsSuspectTest,_tmpIdBattery,_tmpIdTestType,_tmpIteration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMTest_> getAllByBatteryId(final int battery) {
    final String _sql = "SELECT * FROM rmtest_ WHERE idBattery = ?";
    // One bind argument, filled at position 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With battery 3, every row whose idBattery is 3 is returned. There is no ORDER BY, so the
    // order is whatever SQLite produces, and no match gives an empty list.
    _statement.bindLong(_argIndex, battery);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "testNumber");
      final int _cursorIndexOfTestStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testStartDate");
      final int _cursorIndexOfTestEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testEndDate");
      final int _cursorIndexOfIsSuspectTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectTest");
      final int _cursorIndexOfIdBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "idBattery");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIteration = CursorUtil.getColumnIndexOrThrow(_cursor, "iteration");
      final List<RMTest_> _result = new ArrayList<RMTest_>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMTest_ _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTestNumber;
        _tmpTestNumber = _cursor.getInt(_cursorIndexOfTestNumber);
        final long _tmpTestStartDate;
        _tmpTestStartDate = _cursor.getLong(_cursorIndexOfTestStartDate);
        final long _tmpTestEndDate;
        _tmpTestEndDate = _cursor.getLong(_cursorIndexOfTestEndDate);
        final String _tmpIsSuspectTest;
        if (_cursor.isNull(_cursorIndexOfIsSuspectTest)) {
          _tmpIsSuspectTest = null;
        } else {
          _tmpIsSuspectTest = _cursor.getString(_cursorIndexOfIsSuspectTest);
        }
        final int _tmpIdBattery;
        _tmpIdBattery = _cursor.getInt(_cursorIndexOfIdBattery);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final int _tmpIteration;
        _tmpIteration = _cursor.getInt(_cursorIndexOfIteration);
        _item = new RMTest_(_tmpId,_tmpTestNumber,_tmpTestStartDate,_tmpTestEndDate,_tmpIsSuspectTest,_tmpIdBattery,_tmpIdTestType,_tmpIteration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMTest_ getByBatteryId(final int batteryId) {
    // LIMIT 1 without ORDER BY means that, when several tests share the battery id, which one
    // comes back is not fixed.
    final String _sql = "SELECT * FROM rmtest_ WHERE idBattery = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batteryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "testNumber");
      final int _cursorIndexOfTestStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testStartDate");
      final int _cursorIndexOfTestEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testEndDate");
      final int _cursorIndexOfIsSuspectTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectTest");
      final int _cursorIndexOfIdBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "idBattery");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIteration = CursorUtil.getColumnIndexOrThrow(_cursor, "iteration");
      final RMTest_ _result;
      // moveToFirst returns false on an empty result, which leads to the null return below instead
      // of an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTestNumber;
        _tmpTestNumber = _cursor.getInt(_cursorIndexOfTestNumber);
        final long _tmpTestStartDate;
        _tmpTestStartDate = _cursor.getLong(_cursorIndexOfTestStartDate);
        final long _tmpTestEndDate;
        _tmpTestEndDate = _cursor.getLong(_cursorIndexOfTestEndDate);
        final String _tmpIsSuspectTest;
        if (_cursor.isNull(_cursorIndexOfIsSuspectTest)) {
          _tmpIsSuspectTest = null;
        } else {
          _tmpIsSuspectTest = _cursor.getString(_cursorIndexOfIsSuspectTest);
        }
        final int _tmpIdBattery;
        _tmpIdBattery = _cursor.getInt(_cursorIndexOfIdBattery);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final int _tmpIteration;
        _tmpIteration = _cursor.getInt(_cursorIndexOfIteration);
        _result = new RMTest_(_tmpId,_tmpTestNumber,_tmpTestStartDate,_tmpTestEndDate,_tmpIsSuspectTest,_tmpIdBattery,_tmpIdTestType,_tmpIteration);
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
  public RMTest_ getOne(final int testNumber, final String test_type, final int battery_id) {
    // No LIMIT is applied here; any rows after the first are fetched but never mapped.
    final String _sql = "SELECT * FROM rmtest_ WHERE testNumber = ? AND idTestType = ? AND idBattery = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, testNumber);
    _argIndex = 2;
    // A null test_type binds NULL, and idTestType = NULL is never true in SQL. So getOne(1, null,
    // 2) matches no rows, not even rows whose idTestType is NULL, and returns null.
    if (test_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, test_type);
    }
    _argIndex = 3;
    // Arguments are bound in placeholder order: testNumber at 1, idTestType at 2, idBattery at 3.
    _statement.bindLong(_argIndex, battery_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "testNumber");
      final int _cursorIndexOfTestStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testStartDate");
      final int _cursorIndexOfTestEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testEndDate");
      final int _cursorIndexOfIsSuspectTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectTest");
      final int _cursorIndexOfIdBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "idBattery");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIteration = CursorUtil.getColumnIndexOrThrow(_cursor, "iteration");
      final RMTest_ _result;
      // Only the first matching row is turned into an RMTest_; if duplicates share all three
      // values, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTestNumber;
        _tmpTestNumber = _cursor.getInt(_cursorIndexOfTestNumber);
        final long _tmpTestStartDate;
        _tmpTestStartDate = _cursor.getLong(_cursorIndexOfTestStartDate);
        final long _tmpTestEndDate;
        _tmpTestEndDate = _cursor.getLong(_cursorIndexOfTestEndDate);
        final String _tmpIsSuspectTest;
        if (_cursor.isNull(_cursorIndexOfIsSuspectTest)) {
          _tmpIsSuspectTest = null;
        } else {
          _tmpIsSuspectTest = _cursor.getString(_cursorIndexOfIsSuspectTest);
        }
        final int _tmpIdBattery;
        _tmpIdBattery = _cursor.getInt(_cursorIndexOfIdBattery);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final int _tmpIteration;
        _tmpIteration = _cursor.getInt(_cursorIndexOfIteration);
        _result = new RMTest_(_tmpId,_tmpTestNumber,_tmpTestStartDate,_tmpTestEndDate,_tmpIsSuspectTest,_tmpIdBattery,_tmpIdTestType,_tmpIteration);
      } else {
        // Callers must handle null when no test matches all three values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
