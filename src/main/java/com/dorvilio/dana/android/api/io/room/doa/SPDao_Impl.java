/*
 * Saves and reads RMSP rows through Room, and every call blocks the calling thread. The
 * constructor ties one insert adapter and one shared delete statement to __db. createSp, createSps
 * and deleteAll each run inside their own transaction. getAll, getOneByTrial and queryById map all
 * six columns the same way: ints through getInt, and the two graph strings with isNull checks, so
 * NULL comes back as null. Every cursor and pooled query is closed or released in finally, whether
 * the read returns or throws.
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

import com.dorvilio.dana.android.api.io.models.android.RMSP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMSP table: spatial processing detail rows of one cognitive trial each, found by their
 * own id (the value trialsCog stores) or by idTrialCog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SPDao_Impl implements SPDao {
  private final RoomDatabase __db;

  // Built once and shared by createSp and createSps, so single and batch inserts use the same SQL
  // and the same binding order.
  private final EntityInsertionAdapter<RMSP> __insertionAdapterOfRMSP;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SPDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMSP = new EntityInsertionAdapter<RMSP>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an idSp of 0 into NULL so SQLite assigns the key. Any other idSp is stored
        // as given, and OR ABORT throws on a clash.
        return "INSERT OR ABORT INTO `RMSP` (`idSp`,`isSame`,`isClockWise`,`stimulusGraph`,`rotatedGraph`,`idTrialCog`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSP value) {
        stmt.bindLong(1, value.getIdSp());
        // isSame and isClockWise are ints on RMSP, bound and read back as integers, so any int
        // value round-trips unchanged, not only 0 and 1.
        stmt.bindLong(2, value.isSame());
        stmt.bindLong(3, value.isClockWise());
        // stimulusGraph and rotatedGraph are the only columns bound with a null check. A null
        // graph is stored as SQL NULL.
        if (value.getStimulusGraph() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStimulusGraph());
        }
        if (value.getRotatedGraph() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRotatedGraph());
        }
        // idTrialCog is the value getOneByTrial filters on, so it must be set before insert for
        // the row to be found by trial.
        stmt.bindLong(6, value.getIdTrialCog());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmsp";
        return _query;
      }
    };
  }

  @Override
  public long createSp(final RMSP sp) {
    // Throws IllegalStateException when this thread carries a suspending transaction's context but
    // has no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. For an RMSP sent with idSp 0, this is the key SQLite
      // assigned, and queryById can find the row with it.
      final long _result = __insertionAdapterOfRMSP.insertAndReturnId(sp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createSps(final List<RMSP> sp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: if any row aborts, none of them is kept. An empty
      // list commits nothing.
      __insertionAdapterOfRMSP.insert(sp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after endTransaction, so a failing delete still
    // frees it.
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
  public List<RMSP> getAll() {
    final String _sql = "SELECT * FROM rmsp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is, without first copying it into memory, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSp = CursorUtil.getColumnIndexOrThrow(_cursor, "idSp");
      final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "isSame");
      final int _cursorIndexOfIsClockWise = CursorUtil.getColumnIndexOrThrow(_cursor, "isClockWise");
      final int _cursorIndexOfStimulusGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusGraph");
      final int _cursorIndexOfRotatedGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "rotatedGraph");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      // Pre-sized from the row count. An empty table gives an empty list, never null.
      final List<RMSP> _result = new ArrayList<RMSP>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMSP _item;
        final int _tmpIdSp;
        _tmpIdSp = _cursor.getInt(_cursorIndexOfIdSp);
        final int _tmpIsSame;
        // getInt on a NULL column returns 0, so a missing flag reads back as 0.
        _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
        final int _tmpIsClockWise;
        _tmpIsClockWise = _cursor.getInt(_cursorIndexOfIsClockWise);
        final String _tmpStimulusGraph;
        // The isNull check turns a stored NULL back into null, matching what the insert adapter
        // wrote for a null graph.
        if (_cursor.isNull(_cursorIndexOfStimulusGraph)) {
          _tmpStimulusGraph = null;
        } else {
          _tmpStimulusGraph = _cursor.getString(_cursorIndexOfStimulusGraph);
        }
        final String _tmpRotatedGraph;
        if (_cursor.isNull(_cursorIndexOfRotatedGraph)) {
          _tmpRotatedGraph = null;
        } else {
          _tmpRotatedGraph = _cursor.getString(_cursorIndexOfRotatedGraph);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _item = new RMSP(_tmpIdSp,_tmpIsSame,_tmpIsClockWise,_tmpStimulusGraph,_tmpRotatedGraph,_tmpIdTrialCog);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMSP getOneByTrial(final int trial) {
    // LIMIT 1 keeps one row when several share idTrialCog, and with no ORDER BY which one is not
    // fixed.
    final String _sql = "SELECT * FROM rmsp WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // trial is bound as a long, so any int value is accepted. A trial with no row yields null
    // below.
    _statement.bindLong(_argIndex, trial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSp = CursorUtil.getColumnIndexOrThrow(_cursor, "idSp");
      final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "isSame");
      final int _cursorIndexOfIsClockWise = CursorUtil.getColumnIndexOrThrow(_cursor, "isClockWise");
      final int _cursorIndexOfStimulusGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusGraph");
      final int _cursorIndexOfRotatedGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "rotatedGraph");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMSP _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdSp;
        _tmpIdSp = _cursor.getInt(_cursorIndexOfIdSp);
        final int _tmpIsSame;
        _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
        final int _tmpIsClockWise;
        _tmpIsClockWise = _cursor.getInt(_cursorIndexOfIsClockWise);
        final String _tmpStimulusGraph;
        if (_cursor.isNull(_cursorIndexOfStimulusGraph)) {
          _tmpStimulusGraph = null;
        } else {
          _tmpStimulusGraph = _cursor.getString(_cursorIndexOfStimulusGraph);
        }
        final String _tmpRotatedGraph;
        if (_cursor.isNull(_cursorIndexOfRotatedGraph)) {
          _tmpRotatedGraph = null;
        } else {
          _tmpRotatedGraph = _cursor.getString(_cursorIndexOfRotatedGraph);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMSP(_tmpIdSp,_tmpIsSame,_tmpIsClockWise,_tmpStimulusGraph,_tmpRotatedGraph,_tmpIdTrialCog);
      } else {
        // No RMSP for that trial gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMSP queryById(final int id) {
    // Filters on the row's own key, so at most one row can match.
    final String _sql = "SELECT * FROM rmsp WHERE idSp = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id the create methods returned is the value to pass here, narrowed to int.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSp = CursorUtil.getColumnIndexOrThrow(_cursor, "idSp");
      final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "isSame");
      final int _cursorIndexOfIsClockWise = CursorUtil.getColumnIndexOrThrow(_cursor, "isClockWise");
      final int _cursorIndexOfStimulusGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusGraph");
      final int _cursorIndexOfRotatedGraph = CursorUtil.getColumnIndexOrThrow(_cursor, "rotatedGraph");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMSP _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdSp;
        _tmpIdSp = _cursor.getInt(_cursorIndexOfIdSp);
        final int _tmpIsSame;
        _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
        final int _tmpIsClockWise;
        _tmpIsClockWise = _cursor.getInt(_cursorIndexOfIsClockWise);
        final String _tmpStimulusGraph;
        if (_cursor.isNull(_cursorIndexOfStimulusGraph)) {
          _tmpStimulusGraph = null;
        } else {
          _tmpStimulusGraph = _cursor.getString(_cursorIndexOfStimulusGraph);
        }
        final String _tmpRotatedGraph;
        if (_cursor.isNull(_cursorIndexOfRotatedGraph)) {
          _tmpRotatedGraph = null;
        } else {
          _tmpRotatedGraph = _cursor.getString(_cursorIndexOfRotatedGraph);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMSP(_tmpIdSp,_tmpIsSame,_tmpIsClockWise,_tmpStimulusGraph,_tmpRotatedGraph,_tmpIdTrialCog);
      } else {
        // An id with no row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a plain int or String and needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
