/*
 * Reads and writes rows of the `RMCS` table (queried as `rmcs`) for the CSDao interface through a
 * RoomDatabase. Inserts go through one EntityInsertionAdapter that binds six integer columns and
 * aborts on conflict, and the delete reuses one SharedSQLiteStatement. Reads bind their parameters
 * into a pooled RoomSQLiteQuery, open a cursor and build each RMCS through its six-argument
 * constructor. Each write runs inside a transaction that commits only when
 * setTransactionSuccessful is reached. Each read closes its cursor and releases its query in a
 * finally block.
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

import com.dorvilio.dana.android.api.io.models.android.RMCS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CSDao_Impl implements CSDao {
  /**
   * Database that every statement, cursor and transaction in this class runs against; the
   * insertion adapter and the shared delete statement are built on it in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RMCS> __insertionAdapterOfRMCS;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CSDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMCS = new EntityInsertionAdapter<RMCS>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an idCS of 0 into NULL, so a new object with the default id leaves the key
        // for SQLite to assign when the column is an integer primary key. OR ABORT makes a
        // conflicting row throw instead of overwriting the existing one.
        return "INSERT OR ABORT INTO `RMCS` (`idCS`,`isRecall`,`symbol`,`number`,`isMatch`,`idTrialCog`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMCS value) {
        // Binding positions 1 to 6 must follow the column order in the INSERT text above;
        // reordering either one alone would store values in the wrong columns.
        stmt.bindLong(1, value.getIdCS());
        stmt.bindLong(2, value.isRecall());
        stmt.bindLong(3, value.getSymbol());
        stmt.bindLong(4, value.getNumber());
        stmt.bindLong(5, value.isMatch());
        stmt.bindLong(6, value.getIdTrialCog());
      }
    };
    // Built once and shared, so repeated deleteAll calls reuse one compiled DELETE instead of
    // preparing it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmcs";
        return _query;
      }
    };
  }

  @Override
  public long createCS(final RMCS cs) {
    // Room check that throws if this blocking call is made while a suspending transaction is open
    // on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row id of the new row, which for an integer primary
      // key is the id SQLite assigned when 0 was passed.
      final long _result = __insertionAdapterOfRMCS.insertAndReturnId(cs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert threw, setTransactionSuccessful was skipped and endTransaction rolls the
      // insert back before the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void createCSs(final List<RMCS> csses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any element conflicts and aborts, none of
      // the list is kept. An empty list commits with nothing written.
      __insertionAdapterOfRMCS.insert(csses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and handed back in the finally block
    // only after endTransaction, so it is returned even when the delete fails.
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
  public List<RMCS> getAll() {
    final String _sql = "SELECT * FROM rmcs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result, so a schema mismatch fails here rather than mid-row.
      final int _cursorIndexOfIdCS = CursorUtil.getColumnIndexOrThrow(_cursor, "idCS");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatch");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      // Pre-sized to the row count; an empty table gives an empty list, never null.
      final List<RMCS> _result = new ArrayList<RMCS>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMCS _item;
        final int _tmpIdCS;
        _tmpIdCS = _cursor.getInt(_cursorIndexOfIdCS);
        final int _tmpIsRecall;
        _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        final int _tmpSymbol;
        _tmpSymbol = _cursor.getInt(_cursorIndexOfSymbol);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpIsMatch;
        _tmpIsMatch = _cursor.getInt(_cursorIndexOfIsMatch);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _item = new RMCS(_tmpIdCS,_tmpIsRecall,_tmpSymbol,_tmpNumber,_tmpIsMatch,_tmpIdTrialCog);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMCS getOneByTrial(final int idTrial) {
    // LIMIT 1 keeps only one row when several share the trial id, and which one SQLite returns is
    // not fixed by an ORDER BY.
    final String _sql = "SELECT * FROM rmcs WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTrial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCS = CursorUtil.getColumnIndexOrThrow(_cursor, "idCS");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatch");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMCS _result;
      // moveToFirst is false for an empty result, which yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpIdCS;
        _tmpIdCS = _cursor.getInt(_cursorIndexOfIdCS);
        final int _tmpIsRecall;
        _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        final int _tmpSymbol;
        _tmpSymbol = _cursor.getInt(_cursorIndexOfSymbol);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpIsMatch;
        _tmpIsMatch = _cursor.getInt(_cursorIndexOfIsMatch);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMCS(_tmpIdCS,_tmpIsRecall,_tmpSymbol,_tmpNumber,_tmpIsMatch,_tmpIdTrialCog);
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
  public RMCS queryById(final int id) {
    // Same mapping as getOneByTrial, but filtered on idCS; a missing id returns null.
    final String _sql = "SELECT * FROM rmcs WHERE idCS = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCS = CursorUtil.getColumnIndexOrThrow(_cursor, "idCS");
      final int _cursorIndexOfIsRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecall");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatch");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMCS _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdCS;
        _tmpIdCS = _cursor.getInt(_cursorIndexOfIdCS);
        final int _tmpIsRecall;
        _tmpIsRecall = _cursor.getInt(_cursorIndexOfIsRecall);
        final int _tmpSymbol;
        _tmpSymbol = _cursor.getInt(_cursorIndexOfSymbol);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpIsMatch;
        _tmpIsMatch = _cursor.getInt(_cursorIndexOfIsMatch);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMCS(_tmpIdCS,_tmpIsRecall,_tmpSymbol,_tmpNumber,_tmpIsMatch,_tmpIdTrialCog);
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
   * Returns an empty list: every column here is an int, so no type converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
