/*
 * Writes and reads RMMTS rows through the one RoomDatabase given to the constructor. Each row has
 * nine numeric columns: positions, foil counts, timing values, an isMalType int, an idTrialCog
 * link and a secondDrawTime held as a long. Inserts use an adapter built once that binds each
 * field to a numbered slot, and a reusable delete-all statement clears the table; both writes run
 * in a transaction that commits only on normal return. Reads acquire a pooled query, look up every
 * column position by name, rebuild RMMTS objects in column order, and release the cursor and query
 * in finally. Single-row lookups return null when no row matches.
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

import com.dorvilio.dana.android.api.io.models.android.RMMTS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMMTS table: matching-to-sample detail rows of one cognitive trial each, found by their
 * own id (the value trialsCog stores) or by idTrialCog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MTSDao_Impl implements MTSDao {
  private final RoomDatabase __db;

  // Used by both insert methods; its nine bind slots follow the column list in its SQL exactly.
  private final EntityInsertionAdapter<RMMTS> __insertionAdapterOfRMMTS;

  // Parameterless DELETE reused across deleteAll calls, so each use must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MTSDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMMTS = new EntityInsertionAdapter<RMMTS>(__db) {
      @Override
      public String createQuery() {
        // An idMtS of 0 becomes NULL through nullif, letting SQLite pick the key; e.g. the first
        // row inserted with id 0 into an empty table gets 1 when idMtS is the integer primary key.
        // Other ids are kept, and a clash throws under OR ABORT.
        return "INSERT OR ABORT INTO `RMMTS` (`idMtS`,`symbolPosition`,`selectedPosition`,`foilsMaxChange`,`numberOfFoils`,`stimulusAbsenceTime`,`isMalType`,`idTrialCog`,`secondDrawTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMMTS value) {
        // Slot numbers follow the column list: idTrialCog is slot 8 and secondDrawTime slot 9, so
        // a new column must be added to the SQL and to the binds at the same position.
        stmt.bindLong(1, value.getIdMtS());
        stmt.bindLong(2, value.getSymbolPosition());
        stmt.bindLong(3, value.getSelectedPosition());
        stmt.bindLong(4, value.getFoilsMaxChange());
        stmt.bindLong(5, value.getNumberOfFoils());
        stmt.bindLong(6, value.getStimulusAbsenceTime());
        // isMalType is an int, bound as a long and read back with getInt, so any stored number is
        // returned as is.
        stmt.bindLong(7, value.isMalType());
        stmt.bindLong(8, value.getIdTrialCog());
        // secondDrawTime is the only field carried as a long end to end, written with bindLong and
        // read with getLong.
        stmt.bindLong(9, value.getSecondDrawTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmmts";
        return _query;
      }
    };
  }

  // Inserts one row and returns the row id SQLite reports. A throwing insert leaves the
  // transaction unmarked, so endTransaction rolls it back.
  @Override
  public long createMts(final RMMTS mts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRMMTS.insertAndReturnId(mts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so if any row fails, none of this call's rows
  // remain; an empty list commits nothing.
  @Override
  public void createMtss(final List<RMMTS> mtss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMMTS.insert(mtss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table. The statement is acquired before beginTransaction and released after
  // endTransaction in finally, even when the delete throws.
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

  // Returns every row in whatever order SQLite yields, since there is no ORDER BY, or an empty
  // list for an empty table.
  @Override
  public List<RMMTS> getAll() {
    final String _sql = "SELECT * FROM rmmts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All nine column positions are found before the loop, so a missing column throws before any
      // object is built.
      final int _cursorIndexOfIdMtS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMtS");
      final int _cursorIndexOfSymbolPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolPosition");
      final int _cursorIndexOfSelectedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPosition");
      final int _cursorIndexOfFoilsMaxChange = CursorUtil.getColumnIndexOrThrow(_cursor, "foilsMaxChange");
      final int _cursorIndexOfNumberOfFoils = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfFoils");
      final int _cursorIndexOfStimulusAbsenceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusAbsenceTime");
      final int _cursorIndexOfIsMalType = CursorUtil.getColumnIndexOrThrow(_cursor, "isMalType");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final int _cursorIndexOfSecondDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secondDrawTime");
      // The list is sized up front from the cursor's row count.
      final List<RMMTS> _result = new ArrayList<RMMTS>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMMTS _item;
        final int _tmpIdMtS;
        _tmpIdMtS = _cursor.getInt(_cursorIndexOfIdMtS);
        final int _tmpSymbolPosition;
        _tmpSymbolPosition = _cursor.getInt(_cursorIndexOfSymbolPosition);
        final int _tmpSelectedPosition;
        _tmpSelectedPosition = _cursor.getInt(_cursorIndexOfSelectedPosition);
        final int _tmpFoilsMaxChange;
        _tmpFoilsMaxChange = _cursor.getInt(_cursorIndexOfFoilsMaxChange);
        final int _tmpNumberOfFoils;
        _tmpNumberOfFoils = _cursor.getInt(_cursorIndexOfNumberOfFoils);
        final int _tmpStimulusAbsenceTime;
        _tmpStimulusAbsenceTime = _cursor.getInt(_cursorIndexOfStimulusAbsenceTime);
        final int _tmpIsMalType;
        _tmpIsMalType = _cursor.getInt(_cursorIndexOfIsMalType);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        // Read with getLong, unlike the other eight columns, which are read with getInt.
        final long _tmpSecondDrawTime;
        _tmpSecondDrawTime = _cursor.getLong(_cursorIndexOfSecondDrawTime);
        // Argument order matches the table's column order, including secondDrawTime coming after
        // idTrialCog.
        _item = new RMMTS(_tmpIdMtS,_tmpSymbolPosition,_tmpSelectedPosition,_tmpFoilsMaxChange,_tmpNumberOfFoils,_tmpStimulusAbsenceTime,_tmpIsMalType,_tmpIdTrialCog,_tmpSecondDrawTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here runs even if reading a row throws, so the pooled query is
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on idTrialCog. With LIMIT 1 and no ORDER BY, duplicates on that column give one
  // unspecified row, and no match gives null.
  @Override
  public RMMTS getOneByTrial(final int trial) {
    final String _sql = "SELECT * FROM rmmts WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The trial value fills the only ? slot, at index 1.
    _statement.bindLong(_argIndex, trial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMtS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMtS");
      final int _cursorIndexOfSymbolPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolPosition");
      final int _cursorIndexOfSelectedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPosition");
      final int _cursorIndexOfFoilsMaxChange = CursorUtil.getColumnIndexOrThrow(_cursor, "foilsMaxChange");
      final int _cursorIndexOfNumberOfFoils = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfFoils");
      final int _cursorIndexOfStimulusAbsenceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusAbsenceTime");
      final int _cursorIndexOfIsMalType = CursorUtil.getColumnIndexOrThrow(_cursor, "isMalType");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final int _cursorIndexOfSecondDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secondDrawTime");
      final RMMTS _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdMtS;
        _tmpIdMtS = _cursor.getInt(_cursorIndexOfIdMtS);
        final int _tmpSymbolPosition;
        _tmpSymbolPosition = _cursor.getInt(_cursorIndexOfSymbolPosition);
        final int _tmpSelectedPosition;
        _tmpSelectedPosition = _cursor.getInt(_cursorIndexOfSelectedPosition);
        final int _tmpFoilsMaxChange;
        _tmpFoilsMaxChange = _cursor.getInt(_cursorIndexOfFoilsMaxChange);
        final int _tmpNumberOfFoils;
        _tmpNumberOfFoils = _cursor.getInt(_cursorIndexOfNumberOfFoils);
        final int _tmpStimulusAbsenceTime;
        _tmpStimulusAbsenceTime = _cursor.getInt(_cursorIndexOfStimulusAbsenceTime);
        final int _tmpIsMalType;
        _tmpIsMalType = _cursor.getInt(_cursorIndexOfIsMalType);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        final long _tmpSecondDrawTime;
        _tmpSecondDrawTime = _cursor.getLong(_cursorIndexOfSecondDrawTime);
        _result = new RMMTS(_tmpIdMtS,_tmpSymbolPosition,_tmpSelectedPosition,_tmpFoilsMaxChange,_tmpNumberOfFoils,_tmpStimulusAbsenceTime,_tmpIsMalType,_tmpIdTrialCog,_tmpSecondDrawTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on the row's own idMtS; e.g. queryById(4) returns the row with idMtS 4, or null if
  // none exists.
  @Override
  public RMMTS queryById(final int id) {
    final String _sql = "SELECT * FROM rmmts WHERE idMtS = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding at slot 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdMtS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMtS");
      final int _cursorIndexOfSymbolPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolPosition");
      final int _cursorIndexOfSelectedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPosition");
      final int _cursorIndexOfFoilsMaxChange = CursorUtil.getColumnIndexOrThrow(_cursor, "foilsMaxChange");
      final int _cursorIndexOfNumberOfFoils = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfFoils");
      final int _cursorIndexOfStimulusAbsenceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusAbsenceTime");
      final int _cursorIndexOfIsMalType = CursorUtil.getColumnIndexOrThrow(_cursor, "isMalType");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final int _cursorIndexOfSecondDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secondDrawTime");
      final RMMTS _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdMtS;
        _tmpIdMtS = _cursor.getInt(_cursorIndexOfIdMtS);
        final int _tmpSymbolPosition;
        _tmpSymbolPosition = _cursor.getInt(_cursorIndexOfSymbolPosition);
        final int _tmpSelectedPosition;
        _tmpSelectedPosition = _cursor.getInt(_cursorIndexOfSelectedPosition);
        final int _tmpFoilsMaxChange;
        _tmpFoilsMaxChange = _cursor.getInt(_cursorIndexOfFoilsMaxChange);
        final int _tmpNumberOfFoils;
        _tmpNumberOfFoils = _cursor.getInt(_cursorIndexOfNumberOfFoils);
        final int _tmpStimulusAbsenceTime;
        _tmpStimulusAbsenceTime = _cursor.getInt(_cursorIndexOfStimulusAbsenceTime);
        final int _tmpIsMalType;
        _tmpIsMalType = _cursor.getInt(_cursorIndexOfIsMalType);
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        final long _tmpSecondDrawTime;
        _tmpSecondDrawTime = _cursor.getLong(_cursorIndexOfSecondDrawTime);
        _result = new RMMTS(_tmpIdMtS,_tmpSymbolPosition,_tmpSelectedPosition,_tmpFoilsMaxChange,_tmpNumberOfFoils,_tmpStimulusAbsenceTime,_tmpIsMalType,_tmpIdTrialCog,_tmpSecondDrawTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is an int or a long, so no converters apply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
