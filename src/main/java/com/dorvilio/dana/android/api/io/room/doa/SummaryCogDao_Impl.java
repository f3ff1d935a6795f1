/*
 * Stores, reads, updates and clears RMSummaryCog rows in SQLite through Room, mapping the object's
 * thirteen values to columns of the same names. The constructor builds three reusable statements
 * over the shared RoomDatabase: an insert adapter, an update adapter and a shared DELETE. Each of
 * the four write methods runs one of these inside its own transaction, so a write that throws is
 * rolled back rather than half applied. The two reads each acquire a pooled query, look up every
 * column index by name once, and build a new RMSummaryCog per cursor row through its full
 * constructor. Every method blocks the calling thread and first checks that it is not inside a
 * suspending transaction.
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

import com.dorvilio.dana.android.api.io.models.android.RMSummaryCog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SummaryCogDao_Impl implements SummaryCogDao {
  // Database that every statement and transaction in this class runs against; the adapters built
  // in the constructor are tied to it.
  private final RoomDatabase db;

  // Holds one compiled INSERT that is rebound and reused for each object inserted.
  private final EntityInsertionAdapter<RMSummaryCog> insertionAdapter;

  // Holds one compiled UPDATE keyed on idSummaryCog, rebound for each object.
  private final EntityDeletionOrUpdateAdapter<RMSummaryCog> updateAdapter;

  // Compiled DELETE shared between calls; callers must acquire it and release it when done.
  private final SharedSQLiteStatement deleteStatement;

  public SummaryCogDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<RMSummaryCog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an object with idSummaryCog 0 is written with
        // NULL in that column, while an id of 7 is written as 7. OR ABORT makes a constraint clash
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `RMSummaryCog` (`idSummaryCog`,`meanRT`,`medRT`,`stdevRT`,`meanThru`,`percentCorrect`,`percentFast`,`percentLapse`,`meanRTcorrect`,`stdevRTcorrect`,`surveyScore`,`idTest`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSummaryCog value) {
        // Bind positions 1 to 13 must follow the column order of the INSERT above. Ten of these
        // columns are doubles, so reordering either side still runs but silently puts values in
        // the wrong columns.
        stmt.bindLong(1, value.getIdSummaryCog());
        stmt.bindDouble(2, value.getMeanRT());
        stmt.bindDouble(3, value.getMedRT());
        stmt.bindDouble(4, value.getStdevRT());
        stmt.bindDouble(5, value.getMeanThru());
        stmt.bindDouble(6, value.getPercentCorrect());
        stmt.bindDouble(7, value.getPercentFast());
        stmt.bindDouble(8, value.getPercentLapse());
        stmt.bindDouble(9, value.getMeanRTcorrect());
        stmt.bindDouble(10, value.getStdevRTcorrect());
        stmt.bindDouble(11, value.getSurveyScore());
        stmt.bindLong(12, value.getIdTest());
        // description is the only nullable value here. bindString takes no null, so a missing
        // description is written as SQL NULL.
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RMSummaryCog>(__db) {
      @Override
      public String createQuery() {
        // The key column is set to the value it is matched on in WHERE. The row with this
        // idSummaryCog is found and every column is overwritten.
        return "UPDATE OR ABORT `RMSummaryCog` SET `idSummaryCog` = ?,`meanRT` = ?,`medRT` = ?,`stdevRT` = ?,`meanThru` = ?,`percentCorrect` = ?,`percentFast` = ?,`percentLapse` = ?,`meanRTcorrect` = ?,`stdevRTcorrect` = ?,`surveyScore` = ?,`idTest` = ?,`description` = ? WHERE `idSummaryCog` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSummaryCog value) {
        stmt.bindLong(1, value.getIdSummaryCog());
        stmt.bindDouble(2, value.getMeanRT());
        stmt.bindDouble(3, value.getMedRT());
        stmt.bindDouble(4, value.getStdevRT());
        stmt.bindDouble(5, value.getMeanThru());
        stmt.bindDouble(6, value.getPercentCorrect());
        stmt.bindDouble(7, value.getPercentFast());
        stmt.bindDouble(8, value.getPercentLapse());
        stmt.bindDouble(9, value.getMeanRTcorrect());
        stmt.bindDouble(10, value.getStdevRTcorrect());
        stmt.bindDouble(11, value.getSurveyScore());
        stmt.bindLong(12, value.getIdTest());
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        // Position 14 fills the WHERE clause from the same getter as position 1, so an update can
        // never move a row to a different key.
        stmt.bindLong(14, value.getIdSummaryCog());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        String _query = "DELETE FROM rmsummarycog";
        return _query;
      }
    };
  }

  @Override
  public void createSummaries(final List<RMSummaryCog> summaries) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(summaries);
      // Only marking success before endTransaction makes the commit happen. An exception from
      // insert skips this line, so endTransaction in finally rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void createSummary(final RMSummaryCog summary) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(summary);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction opens. It is released in finally after
    // the transaction ends, so later calls can reuse it even when this one throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<RMSummaryCog> getAll() {
    final String _sql = "SELECT * FROM rmsummarycog";
    // Pooled query object with zero bind arguments. It must be released in finally so it goes back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not once per row. A renamed or
      // missing column throws here, before any row is read.
      final int _cursorIndexOfIdSummaryCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idSummaryCog");
      final int _cursorIndexOfMeanRT = CursorUtil.getColumnIndexOrThrow(_cursor, "meanRT");
      final int _cursorIndexOfMedRT = CursorUtil.getColumnIndexOrThrow(_cursor, "medRT");
      final int _cursorIndexOfStdevRT = CursorUtil.getColumnIndexOrThrow(_cursor, "stdevRT");
      final int _cursorIndexOfMeanThru = CursorUtil.getColumnIndexOrThrow(_cursor, "meanThru");
      final int _cursorIndexOfPercentCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "percentCorrect");
      final int _cursorIndexOfPercentFast = CursorUtil.getColumnIndexOrThrow(_cursor, "percentFast");
      final int _cursorIndexOfPercentLapse = CursorUtil.getColumnIndexOrThrow(_cursor, "percentLapse");
      final int _cursorIndexOfMeanRTcorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "meanRTcorrect");
      final int _cursorIndexOfStdevRTcorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "stdevRTcorrect");
      final int _cursorIndexOfSurveyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyScore");
      final int _cursorIndexOfIdTest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Presized to the row count so the list does not grow while rows are added.
      final List<RMSummaryCog> _result = new ArrayList<RMSummaryCog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMSummaryCog _item;
        final int _tmpIdSummaryCog;
        // Ids are read with getInt and measures with getDouble, matching the int and double
        // constructor parameters.
        _tmpIdSummaryCog = _cursor.getInt(_cursorIndexOfIdSummaryCog);
        final double _tmpMeanRT;
        _tmpMeanRT = _cursor.getDouble(_cursorIndexOfMeanRT);
        final double _tmpMedRT;
        _tmpMedRT = _cursor.getDouble(_cursorIndexOfMedRT);
        final double _tmpStdevRT;
        _tmpStdevRT = _cursor.getDouble(_cursorIndexOfStdevRT);
        final double _tmpMeanThru;
        _tmpMeanThru = _cursor.getDouble(_cursorIndexOfMeanThru);
        final double _tmpPercentCorrect;
        _tmpPercentCorrect = _cursor.getDouble(_cursorIndexOfPercentCorrect);
        final double _tmpPercentFast;
        _tmpPercentFast = _cursor.getDouble(_cursorIndexOfPercentFast);
        final double _tmpPercentLapse;
        _tmpPercentLapse = _cursor.getDouble(_cursorIndexOfPercentLapse);
        final double _tmpMeanRTcorrect;
        _tmpMeanRTcorrect = _cursor.getDouble(_cursorIndexOfMeanRTcorrect);
        final double _tmpStdevRTcorrect;
        _tmpStdevRTcorrect = _cursor.getDouble(_cursorIndexOfStdevRTcorrect);
        final double _tmpSurveyScore;
        _tmpSurveyScore = _cursor.getDouble(_cursorIndexOfSurveyScore);
        final int _tmpIdTest;
        _tmpIdTest = _cursor.getInt(_cursorIndexOfIdTest);
        final String _tmpDescription;
        // The column is tested first so that a NULL description comes back as a null field.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // Arguments follow the constructor's parameter order, which is the same order the INSERT
        // uses.
        _item = new RMSummaryCog(_tmpIdSummaryCog,_tmpMeanRT,_tmpMedRT,_tmpStdevRT,_tmpMeanThru,_tmpPercentCorrect,_tmpPercentFast,_tmpPercentLapse,_tmpMeanRTcorrect,_tmpStdevRTcorrect,_tmpSurveyScore,_tmpIdTest,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMSummaryCog getOneByTest(final int idTest) {
    final String _sql = "SELECT * FROM rmsummarycog WHERE idTest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int idTest is widened to long to fill position 1, the query's only placeholder.
    _statement.bindLong(_argIndex, idTest);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSummaryCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idSummaryCog");
      final int _cursorIndexOfMeanRT = CursorUtil.getColumnIndexOrThrow(_cursor, "meanRT");
      final int _cursorIndexOfMedRT = CursorUtil.getColumnIndexOrThrow(_cursor, "medRT");
      final int _cursorIndexOfStdevRT = CursorUtil.getColumnIndexOrThrow(_cursor, "stdevRT");
      final int _cursorIndexOfMeanThru = CursorUtil.getColumnIndexOrThrow(_cursor, "meanThru");
      final int _cursorIndexOfPercentCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "percentCorrect");
      final int _cursorIndexOfPercentFast = CursorUtil.getColumnIndexOrThrow(_cursor, "percentFast");
      final int _cursorIndexOfPercentLapse = CursorUtil.getColumnIndexOrThrow(_cursor, "percentLapse");
      final int _cursorIndexOfMeanRTcorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "meanRTcorrect");
      final int _cursorIndexOfStdevRTcorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "stdevRTcorrect");
      final int _cursorIndexOfSurveyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyScore");
      final int _cursorIndexOfIdTest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final RMSummaryCog _result;
      // moveToFirst returns false on an empty result, which sends the method down the null branch.
      if(_cursor.moveToFirst()) {
        final int _tmpIdSummaryCog;
        _tmpIdSummaryCog = _cursor.getInt(_cursorIndexOfIdSummaryCog);
        final double _tmpMeanRT;
        _tmpMeanRT = _cursor.getDouble(_cursorIndexOfMeanRT);
        final double _tmpMedRT;
        _tmpMedRT = _cursor.getDouble(_cursorIndexOfMedRT);
        final double _tmpStdevRT;
        _tmpStdevRT = _cursor.getDouble(_cursorIndexOfStdevRT);
        final double _tmpMeanThru;
        _tmpMeanThru = _cursor.getDouble(_cursorIndexOfMeanThru);
        final double _tmpPercentCorrect;
        _tmpPercentCorrect = _cursor.getDouble(_cursorIndexOfPercentCorrect);
        final double _tmpPercentFast;
        _tmpPercentFast = _cursor.getDouble(_cursorIndexOfPercentFast);
        final double _tmpPercentLapse;
        _tmpPercentLapse = _cursor.getDouble(_cursorIndexOfPercentLapse);
        final double _tmpMeanRTcorrect;
        _tmpMeanRTcorrect = _cursor.getDouble(_cursorIndexOfMeanRTcorrect);
        final double _tmpStdevRTcorrect;
        _tmpStdevRTcorrect = _cursor.getDouble(_cursorIndexOfStdevRTcorrect);
        final double _tmpSurveyScore;
        _tmpSurveyScore = _cursor.getDouble(_cursorIndexOfSurveyScore);
        final int _tmpIdTest;
        _tmpIdTest = _cursor.getInt(_cursorIndexOfIdTest);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result = new RMSummaryCog(_tmpIdSummaryCog,_tmpMeanRT,_tmpMedRT,_tmpStdevRT,_tmpMeanThru,_tmpPercentCorrect,_tmpPercentFast,_tmpPercentLapse,_tmpMeanRTcorrect,_tmpStdevRTcorrect,_tmpSurveyScore,_tmpIdTest,_tmpDescription);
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
  public void update(final RMSummaryCog summary) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(summary);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Empty because every column maps directly to an int, double or String. No type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
