/*
 * Manages RoomOrganizationUser rows, each linking a user_id to an org_id under its own id, through
 * Room. The constructor prepares an insert adapter, an update adapter keyed on id, and a DELETE
 * statement on the shared RoomDatabase. Inserts, updates and the delete each run inside a
 * transaction that is rolled back if the statement throws. The readers bind their arguments into
 * pooled queries and map each row's three int columns into a RoomOrganizationUser.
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

import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RoomOrganizationUser links between users and organizations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationUserDao_Impl implements OrganizationUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomOrganizationUser> __insertionAdapterOfRoomOrganizationUser;

  // Used only by update, this adapter matches the row to change by the entity's id.
  private final EntityDeletionOrUpdateAdapter<RoomOrganizationUser> __updateAdapterOfRoomOrganizationUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrganizationUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomOrganizationUser = new EntityInsertionAdapter<RoomOrganizationUser>(__db) {
      @Override
      public String createQuery() {
        // With nullif, an id of 0 is stored as NULL instead of 0, so new links built with id 0 do
        // not share key 0; a nonzero id like 5 is inserted as is.
        return "INSERT OR ABORT INTO `RoomOrganizationUser` (`id`,`user_id`,`org_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOrganizationUser value) {
        // All three fields are ints, so no null branch is needed when binding.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getOrgId());
      }
    };
    this.__updateAdapterOfRoomOrganizationUser = new EntityDeletionOrUpdateAdapter<RoomOrganizationUser>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? rewrites the key with the same value that the WHERE clause matches on. For
        // example, an entity with id 5 updates only the row whose id is 5.
        return "UPDATE OR ABORT `RoomOrganizationUser` SET `id` = ?,`user_id` = ?,`org_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOrganizationUser value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getOrgId());
        // Position 4 binds the id again, this time for the WHERE clause; it must match the row's
        // stored id or nothing is changed.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite resolves this lowercase name to the same table as `RoomOrganizationUser`, since
        // table names ignore case.
        final String _query = "DELETE FROM roomorganizationuser";
        return _query;
      }
    };
  }

  @Override
  public void createOrgUsers(final List<RoomOrganizationUser> orgUsers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is inserted in one transaction: a conflict on any item throws, and endTransaction
      // rolls back the items written before it.
      __insertionAdapterOfRoomOrganizationUser.insert(orgUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrgUser(final RoomOrganizationUser orgUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomOrganizationUser.insert(orgUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomOrganizationUser orgUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here. An entity whose id
      // matches no row leaves the table unchanged and raises no error.
      __updateAdapterOfRoomOrganizationUser.handle(orgUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even on failure.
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
  public RoomOrganizationUser getByUserId(final int id) {
    // LIMIT 1 returns at most one link. With no ORDER BY, the query does not fix which row comes
    // back when a user appears in several.
    final String _sql = "SELECT * FROM roomorganizationuser WHERE user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfOrg_id = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final RoomOrganizationUser _result;
      // No row for the user gives null; otherwise the single row's three int columns build the
      // result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUser_id);
        final int _tmpOrg_id;
        _tmpOrg_id = _cursor.getInt(_cursorIndexOfOrg_id);
        _result = new RoomOrganizationUser(_tmpId,_tmpUser_id,_tmpOrg_id);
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
  public List<RoomOrganizationUser> getAll() {
    final String _sql = "SELECT * FROM roomorganizationuser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfOrg_id = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      // The capacity is taken from the row count; an empty table gives an empty list rather than
      // null.
      final List<RoomOrganizationUser> _result = new ArrayList<RoomOrganizationUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomOrganizationUser _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUser_id);
        final int _tmpOrg_id;
        _tmpOrg_id = _cursor.getInt(_cursorIndexOfOrg_id);
        _item = new RoomOrganizationUser(_tmpId,_tmpUser_id,_tmpOrg_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomOrganizationUser> getAllFromOrg(final int orgId) {
    // This filter uses the org_id column, so every user linked to the given organization is
    // returned.
    final String _sql = "SELECT * FROM roomorganizationuser WHERE org_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfOrg_id = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final List<RoomOrganizationUser> _result = new ArrayList<RoomOrganizationUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomOrganizationUser _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUser_id);
        final int _tmpOrg_id;
        _tmpOrg_id = _cursor.getInt(_cursorIndexOfOrg_id);
        _item = new RoomOrganizationUser(_tmpId,_tmpUser_id,_tmpOrg_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether or not mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are listed because the entity's columns are all plain ints.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
