/*
 * Implements CredentialDao over a RoomDatabase. The insert, update-by-id and delete-all statements
 * are prepared once in the constructor and reused, while getAll runs a fresh query each time.
 * Every write runs in its own transaction and is committed only if setTransactionSuccessful is
 * reached. An exception skips that call, so endTransaction rolls the change back. Each method
 * first asserts that it is not called inside a suspending transaction.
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

import com.dorvilio.dana.android.api.io.models.android.RMCredential;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMCredential table; inserts abort on a key conflict, update matches on id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CredentialDao_Impl implements CredentialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RMCredential> __insertionAdapterOfRMCredential;

  private final EntityDeletionOrUpdateAdapter<RMCredential> __updateAdapterOfRMCredential;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CredentialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMCredential = new EntityInsertionAdapter<RMCredential>(__db) {
      @Override
      public String createQuery() {
        // The nullif call turns an id of 0 into NULL rather than storing 0. With OR ABORT, a
        // conflicting row makes the insert fail instead of replacing the existing row.
        return "INSERT OR ABORT INTO `RMCredential` (`id`,`token`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMCredential value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getToken());
      }
    };
    this.__updateAdapterOfRMCredential = new EntityDeletionOrUpdateAdapter<RMCredential>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and as the WHERE match. Since both are the same,
        // only the token changes, and a credential with no matching row changes nothing.
        return "UPDATE OR ABORT `RMCredential` SET `id` = ?,`token` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMCredential value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getToken());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmcredential";
        return _query;
      }
    };
  }

  @Override
  public void createCredential(final RMCredential credential) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMCredential.insert(credential);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createCredentials(final List<RMCredential> credentials) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a single conflict rolls back every row
      // in the batch.
      __insertionAdapterOfRMCredential.insert(credentials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RMCredential credential) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRMCredential.handle(credential);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns for reuse even when the delete throws.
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
  public List<RMCredential> getAll() {
    final String _sql = "SELECT * FROM rmcredential";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, and a missing column throws rather than reading the wrong
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // The list is sized to the cursor's row count, and rows are added in the order the cursor
      // returns them.
      final List<RMCredential> _result = new ArrayList<RMCredential>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMCredential _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item = new RMCredential(_tmpId,_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to its pool even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since both columns are a plain long and a plain string.
    return Collections.emptyList();
  }
}
