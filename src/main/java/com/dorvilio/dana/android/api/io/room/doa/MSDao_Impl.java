/*
 * Writes and reads RMMS rows through the one RoomDatabase given to the constructor. Each row has
 * an id, an isInSet int, a nullable letter string and an idTrialCog link. A prebuilt insert
 * adapter and a reusable delete-all statement handle writes, each wrapped in a transaction that
 * commits only on normal return. Reads acquire a pooled query, resolve column positions once,
 * convert each cursor row into an RMMS, and release cursor and query in finally. Single-row
 * lookups return null on no match, and the full read returns an empty list.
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

import com.dorvilio.dana.android.api.io.models.android.RMMS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMMS table: memory search detail rows of one cognitive trial each, found by their
 * own id (the value trialsCog stores) or by idTrialCog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MSDao_Impl implements MSDao {
  private final RoomDatabase __db;

  // Shared by createMs and createMss; the order of its bind slots must match the column list in
  // its SQL.
  private final EntityInsertionAdapter<RMMS> __insertionAdapterOfRMMS;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MSDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMMS = new EntityInsertionAdapter<RMMS>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an idMS of 0 into NULL so SQLite can assign the key. Any other value is
        // kept, and OR ABORT throws on a constraint clash.
        return "INSERT OR ABORT INTO `RMMS` (`idMS`,`isInSet`,`letter`,`idTrialCog`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMMS value) {
        stmt.bindLong(1, value.getIdMS());
        // isInSet is an int flag, written with bindLong and read with getInt without change.
        stmt.bindLong(2, value.isInSet());
        // letter is the one nullable column here; a null letter is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getLetter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLetter());
        }
        stmt.bindLong(4, value.getIdTrialCog());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmms";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the new row. If the insert throws, the transaction ends
  // without being marked successful and is rolled back.
  @Override
  public long createMs(final RMMS ms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRMMS.insertAndReturnId(ms);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction covers the whole list, so the batch is all or nothing; an empty list commits
  // nothing.
  @Override
  public void createMss(final List<RMMS> mss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMMS.insert(mss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every RMMS row, acquiring the shared statement before the transaction and releasing it
  // in finally.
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

  // Unordered read of every row, since the SQL has no ORDER BY. An empty table yields an empty
  // list, never null.
  @Override
  public List<RMMS> getAll() {
    final String _sql = "SELECT * FROM rmms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMS");
      final int _cursorIndexOfIsInSet = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSet");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final List<RMMS> _result = new ArrayList<RMMS>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMMS _item;
        final int _tmpIdMS;
        _tmpIdMS = _cursor.getInt(_cursorIndexOfIdMS);
        final int _tmpIsInSet;
        _tmpIsInSet = _cursor.getInt(_cursorIndexOfIsInSet);
        final String _tmpLetter;
        // Checking isNull first means a stored NULL comes back as a Java null letter.
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _item = new RMMS(_tmpIdMS,_tmpIsInSet,_tmpLetter,_tmpIdTrialCog);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by idTrialCog. LIMIT 1 with no ORDER BY means duplicates on that column return one
  // unspecified row, and no match returns null.
  @Override
  public RMMS getOneByTrial(final int trial) {
    final String _sql = "SELECT * FROM rmms WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single parameter is bound at index 1, widened from int to long.
    _statement.bindLong(_argIndex, trial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMS");
      final int _cursorIndexOfIsInSet = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSet");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMMS _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdMS;
        _tmpIdMS = _cursor.getInt(_cursorIndexOfIdMS);
        final int _tmpIsInSet;
        _tmpIsInSet = _cursor.getInt(_cursorIndexOfIsInSet);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMMS(_tmpIdMS,_tmpIsInSet,_tmpLetter,_tmpIdTrialCog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by the row's own idMS; e.g. queryById(5) gives the row with idMS 5, or null when
  // absent.
  @Override
  public RMMS queryById(final int id) {
    final String _sql = "SELECT * FROM rmms WHERE idMS = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMS");
      final int _cursorIndexOfIsInSet = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSet");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMMS _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdMS;
        _tmpIdMS = _cursor.getInt(_cursorIndexOfIdMS);
        final int _tmpIsInSet;
        _tmpIsInSet = _cursor.getInt(_cursorIndexOfIsInSet);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMMS(_tmpIdMS,_tmpIsInSet,_tmpLetter,_tmpIdTrialCog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are required: the columns are ints and one String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
