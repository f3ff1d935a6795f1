/*
 * Keeps the links between organizations and test type ids in the RoomOrganizationTestType table
 * and reads them back through Room. The constructor prepares an insert adapter and two DELETE
 * statements on the shared RoomDatabase. Writes run inside a transaction that is rolled back if
 * any statement throws. Reads bind arguments into a pooled RoomSQLiteQuery, map each cursor row's
 * id, testTypeId and orgId into a RoomOrganizationTestType, and close the cursor and release the
 * query in a finally block.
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

import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationTestType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RoomOrganizationTestType links between organizations and test types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationTestTypeDao_Impl implements OrganizationTestTypeDao {
  private final RoomDatabase __db;

  // One adapter serves both the single insert and the list insert, reusing the same compiled
  // statement for each entity.
  private final EntityInsertionAdapter<RoomOrganizationTestType> __insertionAdapterOfRoomOrganizationTestType;

  // Both shared statements hold identical SQL, so removeAll and deleteAll have the same effect.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrganizationTestTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomOrganizationTestType = new EntityInsertionAdapter<RoomOrganizationTestType>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 becomes NULL through nullif, so a new entity with id 0 is not stored
        // under key 0, while a nonzero id such as 12 is kept. Under OR ABORT a constraint conflict
        // throws.
        return "INSERT OR ABORT INTO `RoomOrganizationTestType` (`id`,`testTypeId`,`orgId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOrganizationTestType value) {
        stmt.bindLong(1, value.getId$staging_fullRelease());
        // A null test type id is written as SQL NULL through bindNull; any other value is bound as
        // text.
        if (value.getTestTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTestTypeId());
        }
        // Position 3 is orgId, matching the third column named in the insert.
        stmt.bindLong(3, value.getOrgId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table names in SQLite ignore case, so this lowercase name targets the same table the
        // insert writes to.
        final String _query = "DELETE FROM roomorganizationtesttype";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roomorganizationtesttype";
        return _query;
      }
    };
  }

  @Override
  public void createOrgTestTypes(final List<RoomOrganizationTestType> organization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The parameter named organization holds the whole list. All items are inserted in one
      // transaction, so a failure on any item undoes the earlier ones, and an empty list commits
      // nothing.
      __insertionAdapterOfRoomOrganizationTestType.insert(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrgTestType(final RoomOrganizationTestType organization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomOrganizationTestType.insert(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in the finally block
    // after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RoomOrganizationTestType> getAll() {
    final String _sql = "SELECT * FROM roomorganizationtesttype";
    // With no placeholders in the SQL, the query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once; a missing column throws rather than returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // The list is sized from the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<RoomOrganizationTestType> _result = new ArrayList<RoomOrganizationTestType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomOrganizationTestType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _item = new RoomOrganizationTestType(_tmpId,_tmpTestTypeId,_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoomOrganizationTestType getOne(final int orgId, final String testType) {
    final String _sql = "SELECT * FROM roomorganizationtesttype WHERE orgId = ? AND testTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null testType is bound as NULL, and testTypeId = NULL matches no row in SQL, so the result
    // is then null.
    if (testType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testType);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument keeps DBUtil from copying the cursor; null supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final RoomOrganizationTestType _result;
      // Only the first row is turned into an entity. When the organization has no such test type
      // the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _result = new RoomOrganizationTestType(_tmpId,_tmpTestTypeId,_tmpOrgId);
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
  public List<RoomOrganizationTestType> getAllForOrg(final int orgId) {
    // Rows are filtered by orgId alone, so every test type linked to that organization is
    // returned, in the order SQLite yields them.
    final String _sql = "SELECT * FROM roomorganizationtesttype WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTestTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "testTypeId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final List<RoomOrganizationTestType> _result = new ArrayList<RoomOrganizationTestType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomOrganizationTestType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTestTypeId;
        if (_cursor.isNull(_cursorIndexOfTestTypeId)) {
          _tmpTestTypeId = null;
        } else {
          _tmpTestTypeId = _cursor.getString(_cursorIndexOfTestTypeId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _item = new RoomOrganizationTestType(_tmpId,_tmpTestTypeId,_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor first and then releasing the query returns the pooled object even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty: the entity's columns are plain ints and Strings that need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
