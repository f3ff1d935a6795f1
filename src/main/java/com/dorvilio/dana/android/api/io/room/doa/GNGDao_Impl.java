/*
 * Writes and reads RMGNG rows, which hold four integer columns, through the one RoomDatabase given
 * to the constructor. Inserts go through an adapter built once that binds idGNG, isFoe, window and
 * idTrialCog to fixed slots, and the delete-all statement is kept and reused. Both write paths
 * wrap their statement in a transaction that commits only on normal return. The three reads all
 * acquire a pooled query, resolve column positions by name, rebuild objects from the cursor, and
 * close and release in finally. Single-row reads return null when no row matches.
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

import com.dorvilio.dana.android.api.io.models.android.RMGNG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMGNG table: go/no-go detail rows of one cognitive trial each, found by their
 * own id (the value trialsCog stores) or by idTrialCog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GNGDao_Impl implements GNGDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RMGNG> __insertionAdapterOfRMGNG;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GNGDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMGNG = new EntityInsertionAdapter<RMGNG>(__db) {
      @Override
      public String createQuery() {
        // As in the other tables, an idGNG of 0 becomes NULL through nullif so SQLite can assign
        // the key. A nonzero id is stored as given, and under OR ABORT a clash throws.
        return "INSERT OR ABORT INTO `RMGNG` (`idGNG`,`isFoe`,`window`,`idTrialCog`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMGNG value) {
        stmt.bindLong(1, value.getIdGNG());
        // isFoe is an int, bound with bindLong and read back with getInt, so whatever number is
        // stored comes back unchanged.
        stmt.bindLong(2, value.isFoe());
        stmt.bindLong(3, value.getWindow());
        stmt.bindLong(4, value.getIdTrialCog());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmgng";
        return _query;
      }
    };
  }

  // Inserts one row in its own transaction and returns the row id SQLite reports; a thrown insert
  // rolls back because setTransactionSuccessful is never reached.
  @Override
  public long createGng(final RMGNG gng) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRMGNG.insertAndReturnId(gng);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All rows share one transaction, so one failing row undoes the rows this call already inserted.
  @Override
  public void createGngs(final List<RMGNG> gngs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMGNG.insert(gngs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the whole table. The shared statement is released in finally after the transaction
  // ends, so the next call can reuse it.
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

  // There is no ORDER BY, so the list order is whatever SQLite returns; callers needing a fixed
  // order must sort it. An empty table gives an empty list.
  @Override
  public List<RMGNG> getAll() {
    final String _sql = "SELECT * FROM rmgng";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdGNG = CursorUtil.getColumnIndexOrThrow(_cursor, "idGNG");
      final int _cursorIndexOfIsFoe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFoe");
      final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "window");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final List<RMGNG> _result = new ArrayList<RMGNG>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMGNG _item;
        final int _tmpIdGNG;
        _tmpIdGNG = _cursor.getInt(_cursorIndexOfIdGNG);
        final int _tmpIsFoe;
        _tmpIsFoe = _cursor.getInt(_cursorIndexOfIsFoe);
        final int _tmpWindow;
        _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _item = new RMGNG(_tmpIdGNG,_tmpIsFoe,_tmpWindow,_tmpIdTrialCog);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on idTrialCog, not on the row's own id. With LIMIT 1 and no ORDER BY, if several rows
  // share the trial value, which one is returned is not fixed. No match gives null.
  @Override
  public RMGNG getOneByTrial(final int trial) {
    final String _sql = "SELECT * FROM rmgng WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int trial value fills the only ? slot, at index 1.
    _statement.bindLong(_argIndex, trial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdGNG = CursorUtil.getColumnIndexOrThrow(_cursor, "idGNG");
      final int _cursorIndexOfIsFoe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFoe");
      final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "window");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMGNG _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdGNG;
        _tmpIdGNG = _cursor.getInt(_cursorIndexOfIdGNG);
        final int _tmpIsFoe;
        _tmpIsFoe = _cursor.getInt(_cursorIndexOfIsFoe);
        final int _tmpWindow;
        _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMGNG(_tmpIdGNG,_tmpIsFoe,_tmpWindow,_tmpIdTrialCog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on idGNG; e.g. queryById(3) returns the row whose idGNG is 3, or null if there is
  // none.
  @Override
  public RMGNG queryById(final int id) {
    final String _sql = "SELECT * FROM rmgng WHERE idGNG = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdGNG = CursorUtil.getColumnIndexOrThrow(_cursor, "idGNG");
      final int _cursorIndexOfIsFoe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFoe");
      final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "window");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMGNG _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdGNG;
        _tmpIdGNG = _cursor.getInt(_cursorIndexOfIdGNG);
        final int _tmpIsFoe;
        _tmpIsFoe = _cursor.getInt(_cursorIndexOfIsFoe);
        final int _tmpWindow;
        _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMGNG(_tmpIdGNG,_tmpIsFoe,_tmpWindow,_tmpIdTrialCog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty list: all four columns are plain ints, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
