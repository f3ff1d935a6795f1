/*
 * Saves and reads RMRole rows through Room, blocking the calling thread. Each write runs in its
 * own transaction through either the insert adapter or the shared delete statement. getAll maps
 * both columns of every row into a list with no filter.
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

import com.dorvilio.dana.android.api.io.models.android.RMRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMRole table; roles are replaced as a whole set.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoleDao_Impl implements RoleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RMRole> __insertionAdapterOfRMRole;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMRole = new EntityInsertionAdapter<RMRole>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL so SQLite picks the key. A non-zero _id is stored as
        // given, and a clash aborts the insert.
        return "INSERT OR ABORT INTO `RMRole` (`_id`,`rolename`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMRole value) {
        stmt.bindLong(1, value.get_id());
        // rolename has no null check, so every RMRole passed in needs a non-null name.
        stmt.bindString(2, value.getRolename());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmrole";
        return _query;
      }
    };
  }

  @Override
  public void createRoles(final List<RMRole> roles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All roles in the list share one transaction: one abort rolls back the whole list, and an
      // empty list commits nothing.
      __insertionAdapterOfRMRole.insert(roles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createRole(final RMRole role) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure throws out of this method, and the transaction is rolled back because
      // it was never marked successful.
      __insertionAdapterOfRMRole.insert(role);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the shared statement is handed back even when
    // the delete throws.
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
  public List<RMRole> getAll() {
    final String _sql = "SELECT * FROM rmrole";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRolename = CursorUtil.getColumnIndexOrThrow(_cursor, "rolename");
      // Pre-sized from the row count. With no roles stored, this returns an empty list rather than
      // null.
      final List<RMRole> _result = new ArrayList<RMRole>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMRole _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRolename;
        _tmpRolename = _cursor.getString(_cursorIndexOfRolename);
        _item = new RMRole(_tmpId,_tmpRolename);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because both columns are plain int and String and need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
