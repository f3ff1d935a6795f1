/*
 * Saves and reads RMPRT rows through Room, and every call blocks the calling thread. The
 * constructor builds one insert adapter and one shared delete statement, both tied to __db. The
 * two create methods and deleteAll each run inside their own transaction. The three readers take a
 * pooled query, bind at most one int, and build each RMPRT from its cursor row column by column.
 * Cursors and pooled statements are closed or released in finally blocks, so a failed read still
 * gives them back.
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

import com.dorvilio.dana.android.api.io.models.android.RMPRT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMPRT table: procedural reaction time detail rows of one cognitive trial each, found by their
 * own id (the value trialsCog stores) or by idTrialCog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PRTDao_Impl implements PRTDao {
  private final RoomDatabase __db;

  // Built once in the constructor and shared by createPrt and createPrts, so both write with the
  // same column order and conflict rule.
  private final EntityInsertionAdapter<RMPRT> __insertionAdapterOfRMPRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PRTDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMPRT = new EntityInsertionAdapter<RMPRT>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an idPRT of 0 into NULL, which lets SQLite pick the key for a new object,
        // while any other idPRT is stored as given. OR ABORT makes a clash throw, and the
        // surrounding transaction then rolls the insert back.
        return "INSERT OR ABORT INTO `RMPRT` (`idPRT`,`stimulus`,`idTrialCog`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMPRT value) {
        // Binding order must follow the placeholders in createQuery: idPRT first, then stimulus,
        // then idTrialCog.
        stmt.bindLong(1, value.getIdPRT());
        stmt.bindLong(2, value.getStimulus());
        stmt.bindLong(3, value.getIdTrialCog());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmprt";
        return _query;
      }
    };
  }

  @Override
  public long createPrt(final RMPRT prt) {
    // Throws IllegalStateException when this thread carries a suspending transaction's context but
    // has no transaction open, so this blocking write never runs outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. For an RMPRT sent with idPRT 0, this is the key SQLite
      // chose, and callers can pass it to queryById later.
      final long _result = __insertionAdapterOfRMPRT.insertAndReturnId(prt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createPrts(final List<RMPRT> prts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. If any row aborts, endTransaction runs
      // without setTransactionSuccessful and none of the list is kept. An empty list commits
      // nothing.
      __insertionAdapterOfRMPRT.insert(prts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, so a throwing delete still frees it for the next caller.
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
  public List<RMPRT> getAll() {
    final String _sql = "SELECT * FROM rmprt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdPRT = CursorUtil.getColumnIndexOrThrow(_cursor, "idPRT");
      final int _cursorIndexOfStimulus = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulus");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      // Sized from the row count so the list never grows while filling. An empty table gives an
      // empty list, never null.
      final List<RMPRT> _result = new ArrayList<RMPRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMPRT _item;
        final int _tmpIdPRT;
        // getInt on a NULL column yields 0, so a missing value reads back as 0 rather than
        // failing.
        _tmpIdPRT = _cursor.getInt(_cursorIndexOfIdPRT);
        final int _tmpStimulus;
        _tmpStimulus = _cursor.getInt(_cursorIndexOfStimulus);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _item = new RMPRT(_tmpIdPRT,_tmpStimulus,_tmpIdTrialCog);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMPRT getOneByTrial(final int trial) {
    // When several rows share idTrialCog, LIMIT 1 keeps one of them, and with no ORDER BY which
    // one is not fixed.
    final String _sql = "SELECT * FROM rmprt WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdPRT = CursorUtil.getColumnIndexOrThrow(_cursor, "idPRT");
      final int _cursorIndexOfStimulus = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulus");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMPRT _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdPRT;
        _tmpIdPRT = _cursor.getInt(_cursorIndexOfIdPRT);
        final int _tmpStimulus;
        _tmpStimulus = _cursor.getInt(_cursorIndexOfStimulus);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMPRT(_tmpIdPRT,_tmpStimulus,_tmpIdTrialCog);
      } else {
        // No row for that trial gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMPRT queryById(final int id) {
    // Looks the row up by its own key, so at most one row can match. An id never stored gives null
    // below.
    final String _sql = "SELECT * FROM rmprt WHERE idPRT = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdPRT = CursorUtil.getColumnIndexOrThrow(_cursor, "idPRT");
      final int _cursorIndexOfStimulus = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulus");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMPRT _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdPRT;
        _tmpIdPRT = _cursor.getInt(_cursorIndexOfIdPRT);
        final int _tmpStimulus;
        _tmpStimulus = _cursor.getInt(_cursorIndexOfStimulus);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMPRT(_tmpIdPRT,_tmpStimulus,_tmpIdTrialCog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO reads and writes only plain ints and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
