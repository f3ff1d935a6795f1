/*
 * Stores and reads answers through Room. Two insertion adapters write RMAnswer rows: one replaces
 * a conflicting row and the other aborts on a constraint conflict. A shared DELETE statement
 * clears the table, and three queries read rows back through a cursor into Answer or RMAnswer
 * objects. Each write runs in its own transaction, which commits only if setTransactionSuccessful
 * is reached. Each read closes its cursor and releases its pooled query in finally. Columns are
 * found by name, so the reads depend on the table keeping those six column names.
 */
package com.dorvilio.dana.android.api.io.room.doa;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvilio.dana.android.api.io.models.android.Answer;
import com.dorvilio.dana.android.api.io.models.android.RMAnswer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerDao_Impl implements AnswerDao {
  // Database that every adapter, statement and query here runs against; each method first calls
  // assertNotSuspendingTransaction on it.
  private final RoomDatabase __db;

  // Backs createAnswer; INSERT OR REPLACE removes any row that conflicts on a uniqueness
  // constraint and writes the new one, so a second save that collides with an existing row
  // overwrites it instead of failing.
  private final EntityInsertionAdapter<RMAnswer> __replacementAdapterOfRMAnswer;

  // Backs createAnswers; INSERT OR ABORT throws on a constraint conflict rather than overwriting.
  private final EntityInsertionAdapter<RMAnswer> __abortionAdapterOfRMAnswer;

  // One compiled DELETE that deleteAll reuses through acquire and release instead of recompiling
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AnswerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__replacementAdapterOfRMAnswer = new EntityInsertionAdapter<RMAnswer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RMAnswer` (`idAnswer`,`answer`,`answerNumber`,`score`,`idTestType`,`idQuestion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RMAnswer value) {
        // Placeholders are 1-based and follow the column order in createQuery; null String fields
        // bind as SQL NULL, while answerNumber and score are primitive ints widened to long.
        if (value.getIdAnswer() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdAnswer());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        stmt.bindLong(3, value.getAnswerNumber());
        stmt.bindLong(4, value.getScore());
        if (value.getIdTestType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdTestType());
        }
        if (value.getIdQuestion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdQuestion());
        }
      }
    };
    // Binds exactly as the replacement adapter above and differs only in the conflict clause, so
    // any column change must be made in both adapters.
    this.__abortionAdapterOfRMAnswer = new EntityInsertionAdapter<RMAnswer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `RMAnswer` (`idAnswer`,`answer`,`answerNumber`,`score`,`idTestType`,`idQuestion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RMAnswer value) {
        if (value.getIdAnswer() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdAnswer());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        stmt.bindLong(3, value.getAnswerNumber());
        stmt.bindLong(4, value.getScore());
        if (value.getIdTestType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdTestType());
        }
        if (value.getIdQuestion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdQuestion());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase rmanswer addresses the
        // RMAnswer table.
        final String _query = "DELETE FROM rmanswer";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void createAnswer(@NonNull final RMAnswer answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row commits or rolls back on its own; a collision is resolved by overwriting
      // rather than by raising.
      __replacementAdapterOfRMAnswer.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createAnswers(@NonNull final List<RMAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are bound and executed one after another. A conflict throws before
      // setTransactionSuccessful, so endTransaction rolls back the rows already written. For
      // example, in a list of three where the third collides, the table is left as it was. An
      // empty list commits with no change.
      __abortionAdapterOfRMAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it returns for reuse whether the delete succeeds or throws.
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
  @NonNull
  public List<Answer> getAll() {
    // Reads every row into an Answer rather than an RMAnswer; with no ORDER BY the row order is
    // whatever SQLite yields, and an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM rmanswer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory before it is returned, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A name lookup throws if a column is missing, so a schema mismatch fails before any row is
      // mapped.
      final int _cursorIndexOfIdAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "idAnswer");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfAnswerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNumber");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIdQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "idQuestion");
      // getCount pre-sizes the list to the row count, so the loop never has to grow it.
      final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Answer _item;
        final String _tmpIdAnswer;
        // String columns are null-checked so that SQL NULL becomes a Java null; the int columns
        // below are read without such a check.
        if (_cursor.isNull(_cursorIndexOfIdAnswer)) {
          _tmpIdAnswer = null;
        } else {
          _tmpIdAnswer = _cursor.getString(_cursorIndexOfIdAnswer);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpAnswerNumber;
        _tmpAnswerNumber = _cursor.getInt(_cursorIndexOfAnswerNumber);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpIdQuestion;
        if (_cursor.isNull(_cursorIndexOfIdQuestion)) {
          _tmpIdQuestion = null;
        } else {
          _tmpIdQuestion = _cursor.getString(_cursorIndexOfIdQuestion);
        }
        _item = new Answer(_tmpIdAnswer,_tmpAnswer,_tmpAnswerNumber,_tmpScore,_tmpIdTestType,_tmpIdQuestion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to Room's pool, and both steps happen even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Answer getAnswer(@Nullable final String id) {
    // LIMIT 1 stops at the first match; when nothing matches, moveToFirst is false and null is
    // returned.
    final String _sql = "SELECT * FROM rmanswer WHERE idAnswer = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and idAnswer = NULL is never true in SQL, so a null id always
    // yields null, even if some row has a NULL idAnswer.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "idAnswer");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfAnswerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNumber");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIdQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "idQuestion");
      final Answer _result;
      if (_cursor.moveToFirst()) {
        final String _tmpIdAnswer;
        if (_cursor.isNull(_cursorIndexOfIdAnswer)) {
          _tmpIdAnswer = null;
        } else {
          _tmpIdAnswer = _cursor.getString(_cursorIndexOfIdAnswer);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpAnswerNumber;
        _tmpAnswerNumber = _cursor.getInt(_cursorIndexOfAnswerNumber);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpIdQuestion;
        if (_cursor.isNull(_cursorIndexOfIdQuestion)) {
          _tmpIdQuestion = null;
        } else {
          _tmpIdQuestion = _cursor.getString(_cursorIndexOfIdQuestion);
        }
        _result = new Answer(_tmpIdAnswer,_tmpAnswer,_tmpAnswerNumber,_tmpScore,_tmpIdTestType,_tmpIdQuestion);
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
  @Nullable
  public RMAnswer getOnById(@Nullable final String id) {
    // Unlike getAnswer this query has no LIMIT, but only the first row is read through
    // moveToFirst, so at most one RMAnswer comes back, or null when no row matches.
    final String _sql = "SELECT * FROM rmanswer WHERE idAnswer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "idAnswer");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfAnswerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNumber");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfIdQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "idQuestion");
      final RMAnswer _result;
      if (_cursor.moveToFirst()) {
        final String _tmpIdAnswer;
        if (_cursor.isNull(_cursorIndexOfIdAnswer)) {
          _tmpIdAnswer = null;
        } else {
          _tmpIdAnswer = _cursor.getString(_cursorIndexOfIdAnswer);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final int _tmpAnswerNumber;
        _tmpAnswerNumber = _cursor.getInt(_cursorIndexOfAnswerNumber);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final String _tmpIdQuestion;
        if (_cursor.isNull(_cursorIndexOfIdQuestion)) {
          _tmpIdQuestion = null;
        } else {
          _tmpIdQuestion = _cursor.getString(_cursorIndexOfIdQuestion);
        }
        _result = new RMAnswer(_tmpIdAnswer,_tmpAnswer,_tmpAnswerNumber,_tmpScore,_tmpIdTestType,_tmpIdQuestion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
