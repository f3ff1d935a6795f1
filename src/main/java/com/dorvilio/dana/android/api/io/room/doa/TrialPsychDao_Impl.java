/*
 * Stores and reads survey trial rows in the RMTrialPsych table through Room's runtime helpers. A
 * single RoomDatabase handle drives everything: the insert adapter and the shared delete statement
 * are built once in the constructor and reused, while each read builds a fresh parameterised
 * query. Writes run inside a transaction that is marked successful only after the statement
 * finishes, so a failure rolls it back. Reads map every column by name into a new RMTrialPsych per
 * row and always close the cursor and release the query, even when mapping throws.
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

import com.dorvilio.dana.android.api.io.models.android.RMTrialPsych;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMTrialPsych table: the answered survey trials of each test.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrialPsychDao_Impl implements TrialPsychDao {
  // Database that every method runs its statements and transactions against; the adapter and
  // shared statement below are tied to it too.
  private final RoomDatabase __db;

  // Built once and reused for single and batch inserts; it owns the SQL text and the order in
  // which entity fields are bound.
  private final EntityInsertionAdapter<RMTrialPsych> __insertionAdapterOfRMTrialPsych;

  // Cached DELETE statement, handed out by acquire and given back by release so repeated deleteAll
  // calls can reuse one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TrialPsychDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter keeps the column list in createQuery and the bind indexes in bind in
    // step; adding or reordering a field means changing both.
    this.__insertionAdapterOfRMTrialPsych = new EntityInsertionAdapter<RMTrialPsych>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint clash fail the statement with an exception instead of
        // replacing a row. nullif(?, 0) sends an id of 0 as NULL rather than storing 0, so the
        // database picks the key.
        return "INSERT OR ABORT INTO `RMTrialPsych` (`idTrialPsych`,`trialNumber`,`responseTime`,`time`,`idTest`,`duration`,`answerFillIn`,`question`,`answer`,`iti`,`response`,`score`,`stimulusDrawTime`,`touchTime`,`answerIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTrialPsych value) {
        // Index 1 is the id that nullif tests, so passing 0 here asks for a new key.
        stmt.bindLong(1, value.getIdTrialPsych());
        stmt.bindLong(2, value.getTrialNumber());
        stmt.bindLong(3, value.getResponseTime());
        // Nullable String fields are bound with bindNull when absent, since bindString cannot take
        // null; primitive fields such as trialNumber are always bound as numbers.
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        stmt.bindLong(5, value.getIdTest());
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuration());
        }
        if (value.getAnswerFillIn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswerFillIn());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAnswer());
        }
        stmt.bindLong(10, value.getIti());
        if (value.getResponse() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponse());
        }
        // score is the only REAL column, so it alone uses bindDouble; the two timing fields and
        // answerIndex go through bindLong.
        stmt.bindDouble(12, value.getScore());
        stmt.bindLong(13, value.getStimulusDrawTime());
        stmt.bindLong(14, value.getTouchTime());
        stmt.bindLong(15, value.getAnswerIndex());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every test is removed.
        final String _query = "DELETE FROM rmtrialpsych";
        return _query;
      }
    };
  }

  @Override
  public long createTrial(final RMTrialPsych rmTrialPsych) {
    // Throws if called inside a coroutine-held transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. For example, with an id of 0 the caller gets back the
      // key the database assigned, such as 42, not 0.
      final long _result = __insertionAdapterOfRMTrialPsych.insertAndReturnId(rmTrialPsych);
      // Marking success before endTransaction commits the insert; if insertAndReturnId throws,
      // this is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createTrials(final List<RMTrialPsych> rmTrialPsychs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so if the third of five rows breaks a constraint, the
      // whole batch is undone and none of the five stay.
      __insertionAdapterOfRMTrialPsych.insert(rmTrialPsychs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and given back only after it ends, so
    // another caller cannot reuse it mid-delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleteAll reports nothing to its caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned whether the delete committed or
      // rolled back.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RMTrialPsych> getAll() {
    final String _sql = "SELECT * FROM rmtrialpsych";
    // Zero bind arguments, matching the placeholder-free SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order SELECT * returns them in does not matter; a
      // renamed or missing column throws here before any row is read.
      final int _cursorIndexOfIdTrialPsych = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialPsych");
      final int _cursorIndexOfTrialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trialNumber");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIdTest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAnswerFillIn = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFillIn");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfIti = CursorUtil.getColumnIndexOrThrow(_cursor, "iti");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfStimulusDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusDrawTime");
      final int _cursorIndexOfTouchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "touchTime");
      final int _cursorIndexOfAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIndex");
      // Sized from the row count to avoid regrowth; with no matching rows the method returns an
      // empty list, never null.
      final List<RMTrialPsych> _result = new ArrayList<RMTrialPsych>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMTrialPsych _item;
        final int _tmpIdTrialPsych;
        _tmpIdTrialPsych = _cursor.getInt(_cursorIndexOfIdTrialPsych);
        final int _tmpTrialNumber;
        _tmpTrialNumber = _cursor.getInt(_cursorIndexOfTrialNumber);
        final int _tmpResponseTime;
        _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
        final String _tmpTime;
        // Each nullable text column is checked with isNull before reading, so a NULL in the table
        // becomes a null field instead of a string.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final int _tmpIdTest;
        _tmpIdTest = _cursor.getInt(_cursorIndexOfIdTest);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final String _tmpAnswerFillIn;
        if (_cursor.isNull(_cursorIndexOfAnswerFillIn)) {
          _tmpAnswerFillIn = null;
        } else {
          _tmpAnswerFillIn = _cursor.getString(_cursorIndexOfAnswerFillIn);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpIti;
        _tmpIti = _cursor.getInt(_cursorIndexOfIti);
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final double _tmpScore;
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        final long _tmpStimulusDrawTime;
        _tmpStimulusDrawTime = _cursor.getLong(_cursorIndexOfStimulusDrawTime);
        final long _tmpTouchTime;
        _tmpTouchTime = _cursor.getLong(_cursorIndexOfTouchTime);
        final int _tmpAnswerIndex;
        _tmpAnswerIndex = _cursor.getInt(_cursorIndexOfAnswerIndex);
        // Arguments follow the constructor's order, which differs from the cursor's index order; a
        // change to RMTrialPsych's constructor must be mirrored here and in getAllByTest.
        _item = new RMTrialPsych(_tmpIdTrialPsych,_tmpTrialNumber,_tmpResponseTime,_tmpTime,_tmpIdTest,_tmpDuration,_tmpAnswerFillIn,_tmpQuestion,_tmpAnswer,_tmpIti,_tmpResponse,_tmpScore,_tmpStimulusDrawTime,_tmpTouchTime,_tmpAnswerIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs even if mapping throws, returning the
      // pooled query object for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMTrialPsych> getAllByTest(final int testId) {
    final String _sql = "SELECT * FROM rmtrialpsych WHERE idTest = ?";
    // One argument slot is reserved for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, so testId fills the only placeholder; a test with no trials yields
    // an empty list.
    _statement.bindLong(_argIndex, testId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTrialPsych = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialPsych");
      final int _cursorIndexOfTrialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trialNumber");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIdTest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAnswerFillIn = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFillIn");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfIti = CursorUtil.getColumnIndexOrThrow(_cursor, "iti");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfStimulusDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusDrawTime");
      final int _cursorIndexOfTouchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "touchTime");
      final int _cursorIndexOfAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIndex");
      // Mapping below is row-for-row the same as in getAll; only the filtered query above differs.
      final List<RMTrialPsych> _result = new ArrayList<RMTrialPsych>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMTrialPsych _item;
        final int _tmpIdTrialPsych;
        _tmpIdTrialPsych = _cursor.getInt(_cursorIndexOfIdTrialPsych);
        final int _tmpTrialNumber;
        _tmpTrialNumber = _cursor.getInt(_cursorIndexOfTrialNumber);
        final int _tmpResponseTime;
        _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final int _tmpIdTest;
        _tmpIdTest = _cursor.getInt(_cursorIndexOfIdTest);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final String _tmpAnswerFillIn;
        if (_cursor.isNull(_cursorIndexOfAnswerFillIn)) {
          _tmpAnswerFillIn = null;
        } else {
          _tmpAnswerFillIn = _cursor.getString(_cursorIndexOfAnswerFillIn);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpIti;
        _tmpIti = _cursor.getInt(_cursorIndexOfIti);
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final double _tmpScore;
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        final long _tmpStimulusDrawTime;
        _tmpStimulusDrawTime = _cursor.getLong(_cursorIndexOfStimulusDrawTime);
        final long _tmpTouchTime;
        _tmpTouchTime = _cursor.getLong(_cursorIndexOfTouchTime);
        final int _tmpAnswerIndex;
        _tmpAnswerIndex = _cursor.getInt(_cursorIndexOfAnswerIndex);
        // Built with the same argument order as in getAll, so both readers must change together.
        _item = new RMTrialPsych(_tmpIdTrialPsych,_tmpTrialNumber,_tmpResponseTime,_tmpTime,_tmpIdTest,_tmpDuration,_tmpAnswerFillIn,_tmpQuestion,_tmpAnswer,_tmpIti,_tmpResponse,_tmpScore,_tmpStimulusDrawTime,_tmpTouchTime,_tmpAnswerIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, as in getAll.
      _statement.release();
    }
  }

  // Empty because every stored field is a primitive or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
