/*
 * Stores, changes and reads test-type records in the SQLite table `RMTestType` through Room,
 * converting each `RMTestType` object to and from a table row. The constructor builds the SQL
 * adapters once, and every DAO method reuses them on the shared `__db`. Each write runs in its own
 * transaction and is committed only when it finishes without an exception. Each read binds its
 * argument into a pooled query, runs it, maps rows to objects by looking up column names, and then
 * closes the cursor and returns the query to the pool. The nullable `isRecall` Boolean is stored
 * as an integer column: true is 1, false is 0, and null is SQL NULL.
 */
package com.dorvilio.dana.android.api.io.room.doa;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvilio.dana.android.api.io.models.android.RMTestType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every `TestTypeDao` operation against one `RoomDatabase`. Each method checks that it
 * is not inside a suspending transaction, so each one blocks the calling thread until its SQL has
 * finished.
 */
public final class TestTypeDao_Impl implements TestTypeDao {
  /**
   * The database that all five statements and every query run against. Transactions opened in the
   * write methods belong to this object.
   */
  private final RoomDatabase __db;

  /**
   * Builds the insert SQL and binds one object's 13 fields into it. Because the SQL is `INSERT OR
   * REPLACE`, a new row that conflicts with an existing row on a unique constraint replaces that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<RMTestType> __insertionAdapterOfRMTestType;

  /**
   * Deletes by `idTestType` alone, so only the key of the object passed in matters.
   */
  private final EntityDeletionOrUpdateAdapter<RMTestType> __deletionAdapterOfRMTestType;

  /**
   * Rewrites all 13 columns of the row whose `idTestType` matches the object's key.
   */
  private final EntityDeletionOrUpdateAdapter<RMTestType> __updateAdapterOfRMTestType;

  /**
   * One `DELETE` statement with no arguments, shared by `deleteAll` and `removeAll`. Callers must
   * `acquire` it before use and `release` it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the three entity adapters and the shared statement against `__db`. The DAO methods
   * only reuse these objects and never build new ones.
   */
  public TestTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMTestType = new EntityInsertionAdapter<RMTestType>(__db) {
      @Override
      public String createQuery() {
        // Each column's position in this list sets the placeholder index that `bind` fills in,
        // from 1 to 13. Reordering the columns here without changing `bind` would store values in
        // the wrong columns. `order` is backquoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `RMTestType` (`idTestType`,`testName`,`administration`,`isPsych`,`configId`,`isCustom`,`isCareGiver`,`danaTest`,`order`,`hideOnAssessmentList`,`archived`,`displayName`,`isRecall`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTestType value) {
        // Android's `bindString` rejects null, so each nullable string is checked and written as
        // SQL NULL through `bindNull`.
        if (value.getIdTestType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdTestType());
        }
        if (value.getTestName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTestName());
        }
        if (value.getAdministration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdministration());
        }
        // The int flags `isPsych`, `isCustom` and `isCareGiver` are bound unchanged through
        // `bindLong`. A value such as 2 is stored as 2 and is not reduced to 0 or 1.
        stmt.bindLong(4, value.isPsych());
        if (value.getConfigId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfigId());
        }
        stmt.bindLong(6, value.isCustom());
        stmt.bindLong(7, value.isCareGiver());
        if (value.getDanaTest() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDanaTest());
        }
        // `order` is the sort key that `getAll` uses; `hideOnAssessmentList` and `archived` are
        // stored as plain integers.
        stmt.bindLong(9, value.getOrder());
        stmt.bindLong(10, value.getHideOnAssessmentList());
        stmt.bindLong(11, value.getArchived());
        if (value.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayName());
        }
        // Three-state conversion of the nullable Boolean: `Boolean.TRUE` becomes 1,
        // `Boolean.FALSE` becomes 0, and null becomes SQL NULL. The readers reverse this
        // conversion, so true, false and null all survive a write followed by a read.
        final Integer _tmp = value.isRecall() == null ? null : (value.isRecall() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRMTestType = new EntityDeletionOrUpdateAdapter<RMTestType>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, nothing is deleted and no error is raised.
        return "DELETE FROM `RMTestType` WHERE `idTestType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTestType value) {
        // A null id is bound as NULL, and `idTestType = NULL` is never true in SQL, so such a
        // delete matches nothing.
        if (value.getIdTestType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdTestType());
        }
      }
    };
    this.__updateAdapterOfRMTestType = new EntityDeletionOrUpdateAdapter<RMTestType>(__db) {
      @Override
      public String createQuery() {
        // Uses 14 placeholders. Indices 1 to 13 hold the new column values, and index 14 is the
        // key in the WHERE clause. `OR ABORT` makes a statement that breaks a constraint throw and
        // undoes its own changes, and the surrounding transaction is then rolled back.
        return "UPDATE OR ABORT `RMTestType` SET `idTestType` = ?,`testName` = ?,`administration` = ?,`isPsych` = ?,`configId` = ?,`isCustom` = ?,`isCareGiver` = ?,`danaTest` = ?,`order` = ?,`hideOnAssessmentList` = ?,`archived` = ?,`displayName` = ?,`isRecall` = ? WHERE `idTestType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTestType value) {
        if (value.getIdTestType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdTestType());
        }
        if (value.getTestName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTestName());
        }
        if (value.getAdministration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdministration());
        }
        stmt.bindLong(4, value.isPsych());
        if (value.getConfigId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfigId());
        }
        stmt.bindLong(6, value.isCustom());
        stmt.bindLong(7, value.isCareGiver());
        if (value.getDanaTest() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDanaTest());
        }
        stmt.bindLong(9, value.getOrder());
        stmt.bindLong(10, value.getHideOnAssessmentList());
        stmt.bindLong(11, value.getArchived());
        if (value.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayName());
        }
        final Integer _tmp = value.isRecall() == null ? null : (value.isRecall() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        // The key in the WHERE clause comes from the same getter as the value bound at index 1, so
        // this update can never change a row's `idTestType`. To change the key, call `remove` and
        // then `createTestType`.
        if (value.getIdTestType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdTestType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so the lowercase `rmtesttype` refers
        // to the same table as `RMTestType`.
        final String _query = "DELETE FROM rmtesttype";
        return _query;
      }
    };
  }

  /**
   * Inserts one object, or replaces the row it conflicts with, inside a transaction of its own.
   */
  @Override
  public void createTestType(final RMTestType RMTestType) {
    // Room throws here if this blocking call is made while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMTestType.insert(RMTestType);
      // Marks the transaction as committed. If `insert` throws, this line is skipped and
      // `endTransaction` rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed and the database is
      // never left inside a transaction.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose `idTestType` equals the object's id. The count of deleted rows that
   * `handle` returns is discarded, so a missing row cannot be told apart from a deleted one.
   */
  @Override
  public void remove(final RMTestType RMTestType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRMTestType.handle(RMTestType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction. The shared statement is acquired before the transaction
   * begins.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after `endTransaction` and inside `finally`, so the shared statement is
      // returned even if the delete throws. Another caller can then acquire it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs the same shared `DELETE FROM rmtesttype` statement as `deleteAll`, so both calls have
   * exactly the same effect.
   */
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Updates the row that has the object's id. If no row has that id, no row changes and nothing is
   * thrown, because the count returned by `handle` is discarded.
   */
  @Override
  public void update(final RMTestType RMTestType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRMTestType.handle(RMTestType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row whose id matches, or null when there is none. Passing a null `id` binds NULL,
   * and because `= NULL` matches nothing in SQL, the result is null.
   */
  @Override
  public RMTestType getOneById(final String id) {
    final String _sql = "SELECT * FROM rmtesttype WHERE idTestType = ? LIMIT 1";
    // Takes a pooled query that has room for one argument. The `finally` block returns it to the
    // pool with `release`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column's index by name once, before any row is read. This makes the column
      // order of `SELECT *` irrelevant, and a missing column throws here instead of producing
      // wrong data.
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
      final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
      final int _cursorIndexOfIsPsych = CursorUtil.getColumnIndexOrThrow(_cursor, "isPsych");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfDanaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "danaTest");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      final RMTestType _result;
      // `moveToFirst` returns false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpTestName;
        if (_cursor.isNull(_cursorIndexOfTestName)) {
          _tmpTestName = null;
        } else {
          _tmpTestName = _cursor.getString(_cursorIndexOfTestName);
        }
        final String _tmpAdministration;
        if (_cursor.isNull(_cursorIndexOfAdministration)) {
          _tmpAdministration = null;
        } else {
          _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
        }
        final int _tmpIsPsych;
        // The int columns are read with `getInt` and have no `isNull` check, so these fields
        // always receive an int value, never null.
        _tmpIsPsych = _cursor.getInt(_cursorIndexOfIsPsych);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        final int _tmpIsCustom;
        _tmpIsCustom = _cursor.getInt(_cursorIndexOfIsCustom);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final String _tmpDanaTest;
        if (_cursor.isNull(_cursorIndexOfDanaTest)) {
          _tmpDanaTest = null;
        } else {
          _tmpDanaTest = _cursor.getString(_cursorIndexOfDanaTest);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // `isRecall` is read as an `Integer`, so a NULL column stays null instead of turning into
        // a number.
        final Integer _tmpIsRecall;
        if (_cursor.isNull(_cursorIndexOfIsRecall)) {
          _tmpIsRecall = null;
        } else {
          _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        }
        final Boolean _tmp;
        if (_tmpIsRecall == null) {
          _tmp = null;
        } else {
          // Any value other than zero counts as true. For example, a stored 1 or 2 gives true, and
          // 0 gives false.
          _tmp = _tmpIsRecall != 0;
        }
        // The constructor arguments must follow the declaration order of `RMTestType`'s
        // constructor; swapping two int arguments would still compile but would mix up the fields.
        _result = new RMTestType(_tmpIdTestType,_tmpTestName,_tmpAdministration,_tmpIsPsych,_tmpConfigId,_tmpIsCustom,_tmpIsCareGiver,_tmpDanaTest,_tmpOrder,_tmpHideOnAssessmentList,_tmpArchived,_tmpDisplayName,_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs after the return value has been computed, and also on exceptions. It closes the
      // cursor and returns the query to the pool.
      _statement.release();
    }
  }

  /**
   * Looks up a row by `danaTest`. The query has no LIMIT, so if several rows share the value, only
   * the first row the cursor returns is mapped, and no ORDER BY decides which one that is. Returns
   * null when nothing matches, or when `danaTest` is null.
   */
  @Override
  public RMTestType getOneByDana(final String danaTest) {
    final String _sql = "SELECT * FROM rmtesttype WHERE danaTest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (danaTest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, danaTest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
      final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
      final int _cursorIndexOfIsPsych = CursorUtil.getColumnIndexOrThrow(_cursor, "isPsych");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfDanaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "danaTest");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      final RMTestType _result;
      // All matching rows are loaded into the cursor, but only the first is read here.
      if (_cursor.moveToFirst()) {
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpTestName;
        if (_cursor.isNull(_cursorIndexOfTestName)) {
          _tmpTestName = null;
        } else {
          _tmpTestName = _cursor.getString(_cursorIndexOfTestName);
        }
        final String _tmpAdministration;
        if (_cursor.isNull(_cursorIndexOfAdministration)) {
          _tmpAdministration = null;
        } else {
          _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
        }
        final int _tmpIsPsych;
        _tmpIsPsych = _cursor.getInt(_cursorIndexOfIsPsych);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        final int _tmpIsCustom;
        _tmpIsCustom = _cursor.getInt(_cursorIndexOfIsCustom);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final String _tmpDanaTest;
        if (_cursor.isNull(_cursorIndexOfDanaTest)) {
          _tmpDanaTest = null;
        } else {
          _tmpDanaTest = _cursor.getString(_cursorIndexOfDanaTest);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Integer _tmpIsRecall;
        if (_cursor.isNull(_cursorIndexOfIsRecall)) {
          _tmpIsRecall = null;
        } else {
          _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        }
        final Boolean _tmp;
        if (_tmpIsRecall == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsRecall != 0;
        }
        _result = new RMTestType(_tmpIdTestType,_tmpTestName,_tmpAdministration,_tmpIsPsych,_tmpConfigId,_tmpIsCustom,_tmpIsCareGiver,_tmpDanaTest,_tmpOrder,_tmpHideOnAssessmentList,_tmpArchived,_tmpDisplayName,_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a row by `testName`. It has the same rule as `getOneByDana`: the first matching row,
   * in no fixed order, or null if there is none.
   */
  @Override
  public RMTestType getOneByName(final String testName) {
    final String _sql = "SELECT * FROM rmtesttype WHERE testName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (testName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
      final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
      final int _cursorIndexOfIsPsych = CursorUtil.getColumnIndexOrThrow(_cursor, "isPsych");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfDanaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "danaTest");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      final RMTestType _result;
      if (_cursor.moveToFirst()) {
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpTestName;
        if (_cursor.isNull(_cursorIndexOfTestName)) {
          _tmpTestName = null;
        } else {
          _tmpTestName = _cursor.getString(_cursorIndexOfTestName);
        }
        final String _tmpAdministration;
        if (_cursor.isNull(_cursorIndexOfAdministration)) {
          _tmpAdministration = null;
        } else {
          _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
        }
        final int _tmpIsPsych;
        _tmpIsPsych = _cursor.getInt(_cursorIndexOfIsPsych);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        final int _tmpIsCustom;
        _tmpIsCustom = _cursor.getInt(_cursorIndexOfIsCustom);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final String _tmpDanaTest;
        if (_cursor.isNull(_cursorIndexOfDanaTest)) {
          _tmpDanaTest = null;
        } else {
          _tmpDanaTest = _cursor.getString(_cursorIndexOfDanaTest);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Integer _tmpIsRecall;
        if (_cursor.isNull(_cursorIndexOfIsRecall)) {
          _tmpIsRecall = null;
        } else {
          _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        }
        final Boolean _tmp;
        if (_tmpIsRecall == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsRecall != 0;
        }
        _result = new RMTestType(_tmpIdTestType,_tmpTestName,_tmpAdministration,_tmpIsPsych,_tmpConfigId,_tmpIsCustom,_tmpIsCareGiver,_tmpDanaTest,_tmpOrder,_tmpHideOnAssessmentList,_tmpArchived,_tmpDisplayName,_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, sorted by `order` ascending. Rows with the same `order` come in no fixed
   * order. An empty table gives an empty list, never null.
   */
  @Override
  public List<RMTestType> getAll() {
    final String _sql = "SELECT * FROM rmtesttype ORDER BY `order` ASC";
    // No arguments are bound, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
      final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
      final int _cursorIndexOfIsPsych = CursorUtil.getColumnIndexOrThrow(_cursor, "isPsych");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfDanaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "danaTest");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      // The list is sized from the cursor's row count, so adding the rows never has to grow it.
      final List<RMTestType> _result = new ArrayList<RMTestType>(_cursor.getCount());
      // A new cursor starts before the first row, so `moveToNext` reads the rows in order,
      // starting with the first, and stops after the last.
      while (_cursor.moveToNext()) {
        final RMTestType _item;
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpTestName;
        if (_cursor.isNull(_cursorIndexOfTestName)) {
          _tmpTestName = null;
        } else {
          _tmpTestName = _cursor.getString(_cursorIndexOfTestName);
        }
        final String _tmpAdministration;
        if (_cursor.isNull(_cursorIndexOfAdministration)) {
          _tmpAdministration = null;
        } else {
          _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
        }
        final int _tmpIsPsych;
        _tmpIsPsych = _cursor.getInt(_cursorIndexOfIsPsych);
        final String _tmpConfigId;
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _tmpConfigId = null;
        } else {
          _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
        }
        final int _tmpIsCustom;
        _tmpIsCustom = _cursor.getInt(_cursorIndexOfIsCustom);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final String _tmpDanaTest;
        if (_cursor.isNull(_cursorIndexOfDanaTest)) {
          _tmpDanaTest = null;
        } else {
          _tmpDanaTest = _cursor.getString(_cursorIndexOfDanaTest);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Integer _tmpIsRecall;
        if (_cursor.isNull(_cursorIndexOfIsRecall)) {
          _tmpIsRecall = null;
        } else {
          _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        }
        final Boolean _tmp;
        if (_tmpIsRecall == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsRecall != 0;
        }
        _item = new RMTestType(_tmpIdTestType,_tmpTestName,_tmpAdministration,_tmpIsPsych,_tmpConfigId,_tmpIsCustom,_tmpIsCareGiver,_tmpDanaTest,_tmpOrder,_tmpHideOnAssessmentList,_tmpArchived,_tmpDisplayName,_tmp);
        // Each row becomes its own new `RMTestType` object, so two elements of the list are never
        // the same object.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // `Collections.emptyList` is an immutable list, so calling `add` on the result throws.
    return Collections.emptyList();
  }
}
