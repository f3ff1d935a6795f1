/*
 * Stores and reads rows that link an organization id to a battery type id in the
 * RMOrganizationBatteryType table through Room. The constructor builds one insert adapter and two
 * delete statements over the shared RoomDatabase. The write methods run these inside a
 * transaction. The three readers bind their arguments into a pooled query, walk the cursor and
 * build one RMOrganizationBatteryType per row from its id, batteryTypeId and orgId columns. Every
 * pooled statement and cursor is handed back in a finally block, so it is returned even when the
 * call throws.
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

import com.dorvilio.dana.android.api.io.models.android.RMOrganizationBatteryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMOrganizationBatteryType links between organizations and battery types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrgBatteryTypeDao_Impl implements OrgBatteryTypeDao {
  private final RoomDatabase __db;

  // Shared by createOrgBts and createOrgBatteryType, this adapter compiles the INSERT once and
  // binds each entity into it in turn.
  private final EntityInsertionAdapter<RMOrganizationBatteryType> __insertionAdapterOfRMOrganizationBatteryType;

  // Compiled DELETE statements like this one are reused across calls; each call must acquire one
  // and release it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public OrgBatteryTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMOrganizationBatteryType = new EntityInsertionAdapter<RMOrganizationBatteryType>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity built with id 0 does not store 0 as
        // its key, while any other id, such as 7, is written as given. OR ABORT makes a constraint
        // conflict throw and stops the statement.
        return "INSERT OR ABORT INTO `RMOrganizationBatteryType` (`id`,`batteryTypeId`,`orgId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganizationBatteryType value) {
        stmt.bindLong(1, value.getId$staging_fullRelease());
        // A null batteryTypeId is bound as SQL NULL through bindNull rather than being passed to
        // bindString.
        if (value.getBatteryTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatteryTypeId());
        }
        // Parameter positions 1 to 3 must stay in step with the column order id, batteryTypeId,
        // orgId in the query above.
        stmt.bindLong(3, value.getOrgId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase name reaches the same table as the backticked name in the insert, because
        // SQLite matches table names without regard to case.
        final String _query = "DELETE FROM rmorganizationbatterytype";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same SQL as deleteAll, so removeAll also empties the whole table.
        final String _query = "DELETE FROM rmorganizationbatterytype";
        return _query;
      }
    };
  }

  @Override
  public void createOrgBts(final List<RMOrganizationBatteryType> orgBts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under one transaction. If the third of five inserts throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the two already written,
      // so none are stored.
      __insertionAdapterOfRMOrganizationBatteryType.insert(orgBts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrgBatteryType(final RMOrganizationBatteryType obt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMOrganizationBatteryType.insert(obt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it closes, so
    // it goes back to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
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
  public RMOrganizationBatteryType getOne(final int orgId, final String batteryType) {
    final String _sql = "SELECT * FROM rmorganizationbatterytype WHERE orgId = ? AND batteryTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // With a null batteryType the clause becomes batteryTypeId = NULL, which is never true in SQL.
    // The method then returns null even when rows with a null batteryTypeId exist.
    if (batteryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batteryType);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means DBUtil does not copy the cursor, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name before the loop. A column missing from the result
      // throws here instead of giving -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final RMOrganizationBatteryType _result;
      // Only the first matching row is mapped; any further matches are ignored, and no match gives
      // null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _result = new RMOrganizationBatteryType(_tmpId,_tmpBatteryTypeId,_tmpOrgId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to its pool, and both happen
      // whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMOrganizationBatteryType> getAllForOrg(final int orgId) {
    final String _sql = "SELECT * FROM rmorganizationbatterytype WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // The capacity comes from the row count. With no matching rows the loop never runs and an
      // empty list, never null, is returned.
      final List<RMOrganizationBatteryType> _result = new ArrayList<RMOrganizationBatteryType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMOrganizationBatteryType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _item = new RMOrganizationBatteryType(_tmpId,_tmpBatteryTypeId,_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMOrganizationBatteryType> getAll() {
    final String _sql = "SELECT * FROM rmorganizationbatterytype";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatteryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTypeId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final List<RMOrganizationBatteryType> _result = new ArrayList<RMOrganizationBatteryType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMOrganizationBatteryType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBatteryTypeId;
        if (_cursor.isNull(_cursorIndexOfBatteryTypeId)) {
          _tmpBatteryTypeId = null;
        } else {
          _tmpBatteryTypeId = _cursor.getString(_cursorIndexOfBatteryTypeId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _item = new RMOrganizationBatteryType(_tmpId,_tmpBatteryTypeId,_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are listed because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
