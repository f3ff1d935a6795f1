/*
 * Saves and reads RMQuestion rows through Room, blocking the calling thread. Writes go through one
 * insert adapter and one shared delete statement, and each runs in its own transaction. The answer
 * list is the only field that passes through __converters: it is flattened to one string when
 * bound and rebuilt from that string when each row is read. getOneById and getAll map the five
 * columns the same way. They differ only in the filter and in returning one object or a list.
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

import com.dorvilio.dana.android.api.io.models.android.RMQuestion;
import com.dorvilio.dana.android.api.io.models.android.Answer;
import com.dorvilio.dana.android.api.io.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMQuestion table. A question's answers are stored as their ids, joined by
 * Converters and looked up again on read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RMQuestion> __insertionAdapterOfRMQuestion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Owned by this DAO and used in both directions, on the insert bind and on every read, so both
  // sides always go through the same converter instance.
  private final Converters __converters = new Converters();

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMQuestion = new EntityInsertionAdapter<RMQuestion>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: idQuestion is a string the caller sets, so the stored id is always the
        // one on the object, and an insert that breaks a table constraint aborts.
        return "INSERT OR ABORT INTO `RMQuestion` (`idQuestion`,`question`,`questionNumber`,`idTestType`,`answer`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMQuestion value) {
        // Unlike question and idTestType, idQuestion gets no null check, so every RMQuestion
        // passed in needs a non-null id.
        stmt.bindString(1, value.getIdQuestion());
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        stmt.bindLong(3, value.getQuestionNumber());
        if (value.getIdTestType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdTestType());
        }
        final String _tmp;
        // The converter turns the whole answer list into one string. If it returns null, the
        // column is stored as SQL NULL.
        _tmp = __converters.answersToIds(value.getAnswer());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmquestion";
        return _query;
      }
    };
  }

  @Override
  public void createQuestions(final List<RMQuestion> questions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the list, so an abort on any question rolls back every question in
      // the call. An empty list commits nothing.
      __insertionAdapterOfRMQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createQuestion(final RMQuestion question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still opens a transaction. A constraint failure throws out of this method
      // and leaves the table unchanged.
      __insertionAdapterOfRMQuestion.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally after endTransaction, so the shared
    // statement is given back even when the delete throws.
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
  public RMQuestion getOneById(final String id) {
    final String _sql = "SELECT * FROM rmquestion WHERE idQuestion = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and idQuestion = NULL is never true in SQL, so the lookup then returns
    // null instead of throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name. A missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfIdQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "idQuestion");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final RMQuestion _result;
      if(_cursor.moveToFirst()) {
        final String _tmpIdQuestion;
        _tmpIdQuestion = _cursor.getString(_cursorIndexOfIdQuestion);
        final String _tmpQuestion;
        // question and idTestType may be NULL, and the isNull checks carry that through as null in
        // the built object.
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final int _tmpQuestionNumber;
        _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final List<Answer> _tmpAnswer;
        final String _tmp;
        // Read with no isNull check: a NULL answer column reaches idsToAnswers as a null string,
        // so the converter decides what list that becomes.
        _tmp = _cursor.getString(_cursorIndexOfAnswer);
        _tmpAnswer = __converters.idsToAnswers(_tmp);
        _result = new RMQuestion(_tmpIdQuestion,_tmpQuestion,_tmpQuestionNumber,_tmpIdTestType,_tmpAnswer);
      } else {
        // No question with that id gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMQuestion> getAll() {
    final String _sql = "SELECT * FROM rmquestion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "idQuestion");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
      final int _cursorIndexOfIdTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "idTestType");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      // Pre-sized from the row count. An empty table gives an empty list.
      final List<RMQuestion> _result = new ArrayList<RMQuestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMQuestion _item;
        final String _tmpIdQuestion;
        _tmpIdQuestion = _cursor.getString(_cursorIndexOfIdQuestion);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final int _tmpQuestionNumber;
        _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
        final String _tmpIdTestType;
        if (_cursor.isNull(_cursorIndexOfIdTestType)) {
          _tmpIdTestType = null;
        } else {
          _tmpIdTestType = _cursor.getString(_cursorIndexOfIdTestType);
        }
        final List<Answer> _tmpAnswer;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAnswer);
        // Each row makes its own converter call, so the cost of rebuilding answers grows with the
        // number of questions read.
        _tmpAnswer = __converters.idsToAnswers(_tmp);
        _item = new RMQuestion(_tmpIdQuestion,_tmpQuestion,_tmpQuestionNumber,_tmpIdTestType,_tmpAnswer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because __converters is created here with new rather than supplied through the database
  // builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
