/*
 * Stores and reads RMTIME rows in SQLite through Room, looking them up by idTC or by idTrialCog.
 * Two long[] values pass through a Converters instance. fromLongArray turns each array into a
 * string before it is bound, and toLongArray turns the stored string back on every read. Nullable
 * strings and the Long sync times are written as SQL NULL when null; on read they come back as
 * null because each column is tested before it is read. The two write paths run in their own
 * transactions, one through an insert adapter and one through a shared DELETE, both built in the
 * constructor. The three reads share the same pattern: look up each column by name, map the row,
 * then close the cursor before releasing the pooled query.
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

import com.dorvilio.dana.android.api.io.models.android.RMTIME;
import com.dorvilio.dana.android.api.io.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TIMEDao_Impl implements TIMEDao {
  // Database that all statements and transactions in this class use.
  private final RoomDatabase db;

  // One compiled INSERT that is rebound for each RMTIME written.
  private final EntityInsertionAdapter<RMTIME> insertionAdapter;

  // Compiled DELETE reused across calls through acquire and release.
  private final SharedSQLiteStatement deleteStatement;

  // A single Converters instance used for every bind and every read. Since it is created here,
  // getRequiredConverters has nothing to request from outside.
  private final Converters converters = new Converters();

  public TIMEDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<RMTIME>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an idTC of 0 as NULL and any other id as given. OR ABORT turns a
        // constraint clash into an exception, which rolls back the enclosing transaction.
        return "INSERT OR ABORT INTO `RMTIME` (`idTC`,`preDrawTimesString`,`postDrawTimesString`,`preDrawTimes`,`postDrawTimes`,`syncTime`,`secondSyncTime`,`idTrialCog`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTIME value) {
        // Bind positions 1 to 8 must match the column order in the INSERT above.
        stmt.bindLong(1, value.getIdTC());
        // bindString takes no null, so each nullable string is checked and bound as SQL NULL when
        // absent.
        if (value.getPreDrawTimesString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPreDrawTimesString());
        }
        if (value.getPostDrawTimesString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostDrawTimesString());
        }
        final String _tmp;
        // The array is converted to a string before binding. Whatever fromLongArray returns, a
        // null result is stored as SQL NULL rather than passed to bindString.
        _tmp = converters.fromLongArray(value.getPreDrawTimes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.fromLongArray(value.getPostDrawTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // syncTime is a boxed Long. Unboxing a null for bindLong would throw NullPointerException,
        // so null is bound as SQL NULL instead.
        if (value.getSyncTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSyncTime());
        }
        if (value.getSecondSyncTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSecondSyncTime());
        }
        // idTrialCog is a primitive int and is always bound.
        stmt.bindLong(8, value.getIdTrialCog());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM rmtime";
        return _query;
      }
    };
  }

  @Override
  public long createTime(final RMTIME time) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(time);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void createTimes(final List<RMTIME> times) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(times);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared DELETE is released in finally after endTransaction, so it goes back for reuse
    // even if execution throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    db.beginTransaction();
    try {
      // Runs with no WHERE clause, so every row of the table is removed.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<RMTIME> getAll() {
    final String _sql = "SELECT * FROM rmtime";
    // Pooled query with no placeholders; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop. A missing column throws before any row
      // is mapped.
      final int _cursorIndexOfIdTC = CursorUtil.getColumnIndexOrThrow(_cursor, "idTC");
      final int _cursorIndexOfPreDrawTimesString = CursorUtil.getColumnIndexOrThrow(_cursor, "preDrawTimesString");
      final int _cursorIndexOfPostDrawTimesString = CursorUtil.getColumnIndexOrThrow(_cursor, "postDrawTimesString");
      final int _cursorIndexOfPreDrawTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "preDrawTimes");
      final int _cursorIndexOfPostDrawTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "postDrawTimes");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfSecondSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secondSyncTime");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      // Presized with the cursor's row count.
      final List<RMTIME> _result = new ArrayList<RMTIME>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMTIME _item;
        final int _tmpIdTC;
        _tmpIdTC = _cursor.getInt(_cursorIndexOfIdTC);
        final String _tmpPreDrawTimesString;
        // Testing isNull first keeps a NULL string column as a null field.
        if (_cursor.isNull(_cursorIndexOfPreDrawTimesString)) {
          _tmpPreDrawTimesString = null;
        } else {
          _tmpPreDrawTimesString = _cursor.getString(_cursorIndexOfPreDrawTimesString);
        }
        final String _tmpPostDrawTimesString;
        if (_cursor.isNull(_cursorIndexOfPostDrawTimesString)) {
          _tmpPostDrawTimesString = null;
        } else {
          _tmpPostDrawTimesString = _cursor.getString(_cursorIndexOfPostDrawTimesString);
        }
        final long[] _tmpPreDrawTimes;
        final String _tmp;
        // A NULL column becomes a null string that is still passed to toLongArray. What a null
        // string turns into is decided by the converter alone.
        if (_cursor.isNull(_cursorIndexOfPreDrawTimes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPreDrawTimes);
        }
        _tmpPreDrawTimes = converters.toLongArray(_tmp);
        final long[] _tmpPostDrawTimes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostDrawTimes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPostDrawTimes);
        }
        _tmpPostDrawTimes = converters.toLongArray(_tmp_1);
        final Long _tmpSyncTime;
        // The column is tested before getLong, which has no way to report NULL. That keeps an
        // unset sync time as null rather than a number.
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmpSyncTime = null;
        } else {
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        }
        final Long _tmpSecondSyncTime;
        if (_cursor.isNull(_cursorIndexOfSecondSyncTime)) {
          _tmpSecondSyncTime = null;
        } else {
          _tmpSecondSyncTime = _cursor.getLong(_cursorIndexOfSecondSyncTime);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        // Argument order must match the RMTIME constructor, which follows the INSERT's column
        // order.
        _item = new RMTIME(_tmpIdTC,_tmpPreDrawTimesString,_tmpPostDrawTimesString,_tmpPreDrawTimes,_tmpPostDrawTimes,_tmpSyncTime,_tmpSecondSyncTime,_tmpIdTrialCog);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the pooled query; both are freed on the normal path and on exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMTIME getOneByTrial(final int trialCogId) {
    final String _sql = "SELECT * FROM rmtime WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // trialCogId fills the single placeholder, widened to long.
    _statement.bindLong(_argIndex, trialCogId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTC = CursorUtil.getColumnIndexOrThrow(_cursor, "idTC");
      final int _cursorIndexOfPreDrawTimesString = CursorUtil.getColumnIndexOrThrow(_cursor, "preDrawTimesString");
      final int _cursorIndexOfPostDrawTimesString = CursorUtil.getColumnIndexOrThrow(_cursor, "postDrawTimesString");
      final int _cursorIndexOfPreDrawTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "preDrawTimes");
      final int _cursorIndexOfPostDrawTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "postDrawTimes");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfSecondSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secondSyncTime");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMTIME _result;
      // moveToFirst is false for an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        final int _tmpIdTC;
        _tmpIdTC = _cursor.getInt(_cursorIndexOfIdTC);
        final String _tmpPreDrawTimesString;
        if (_cursor.isNull(_cursorIndexOfPreDrawTimesString)) {
          _tmpPreDrawTimesString = null;
        } else {
          _tmpPreDrawTimesString = _cursor.getString(_cursorIndexOfPreDrawTimesString);
        }
        final String _tmpPostDrawTimesString;
        if (_cursor.isNull(_cursorIndexOfPostDrawTimesString)) {
          _tmpPostDrawTimesString = null;
        } else {
          _tmpPostDrawTimesString = _cursor.getString(_cursorIndexOfPostDrawTimesString);
        }
        final long[] _tmpPreDrawTimes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPreDrawTimes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPreDrawTimes);
        }
        // Same conversion as in getAll: a NULL column reaches toLongArray as null.
        _tmpPreDrawTimes = converters.toLongArray(_tmp);
        final long[] _tmpPostDrawTimes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostDrawTimes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPostDrawTimes);
        }
        _tmpPostDrawTimes = converters.toLongArray(_tmp_1);
        final Long _tmpSyncTime;
        // Same NULL test as in getAll, so an unset sync time stays null.
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmpSyncTime = null;
        } else {
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        }
        final Long _tmpSecondSyncTime;
        if (_cursor.isNull(_cursorIndexOfSecondSyncTime)) {
          _tmpSecondSyncTime = null;
        } else {
          _tmpSecondSyncTime = _cursor.getLong(_cursorIndexOfSecondSyncTime);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMTIME(_tmpIdTC,_tmpPreDrawTimesString,_tmpPostDrawTimesString,_tmpPreDrawTimes,_tmpPostDrawTimes,_tmpSyncTime,_tmpSecondSyncTime,_tmpIdTrialCog);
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
  public RMTIME queryById(final int id) {
    final String _sql = "SELECT * FROM rmtime WHERE idTC = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long to the only placeholder.
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTC = CursorUtil.getColumnIndexOrThrow(_cursor, "idTC");
      final int _cursorIndexOfPreDrawTimesString = CursorUtil.getColumnIndexOrThrow(_cursor, "preDrawTimesString");
      final int _cursorIndexOfPostDrawTimesString = CursorUtil.getColumnIndexOrThrow(_cursor, "postDrawTimesString");
      final int _cursorIndexOfPreDrawTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "preDrawTimes");
      final int _cursorIndexOfPostDrawTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "postDrawTimes");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfSecondSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "secondSyncTime");
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final RMTIME _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIdTC;
        _tmpIdTC = _cursor.getInt(_cursorIndexOfIdTC);
        final String _tmpPreDrawTimesString;
        if (_cursor.isNull(_cursorIndexOfPreDrawTimesString)) {
          _tmpPreDrawTimesString = null;
        } else {
          _tmpPreDrawTimesString = _cursor.getString(_cursorIndexOfPreDrawTimesString);
        }
        final String _tmpPostDrawTimesString;
        if (_cursor.isNull(_cursorIndexOfPostDrawTimesString)) {
          _tmpPostDrawTimesString = null;
        } else {
          _tmpPostDrawTimesString = _cursor.getString(_cursorIndexOfPostDrawTimesString);
        }
        final long[] _tmpPreDrawTimes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPreDrawTimes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPreDrawTimes);
        }
        // The stored string is turned back into a long[] by the shared converter.
        _tmpPreDrawTimes = converters.toLongArray(_tmp);
        final long[] _tmpPostDrawTimes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostDrawTimes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPostDrawTimes);
        }
        _tmpPostDrawTimes = converters.toLongArray(_tmp_1);
        final Long _tmpSyncTime;
        // A NULL sync time is kept as null rather than read with getLong.
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmpSyncTime = null;
        } else {
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        }
        final Long _tmpSecondSyncTime;
        if (_cursor.isNull(_cursorIndexOfSecondSyncTime)) {
          _tmpSecondSyncTime = null;
        } else {
          _tmpSecondSyncTime = _cursor.getLong(_cursorIndexOfSecondSyncTime);
        }
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        _result = new RMTIME(_tmpIdTC,_tmpPreDrawTimesString,_tmpPostDrawTimesString,_tmpPreDrawTimes,_tmpPostDrawTimes,_tmpSyncTime,_tmpSecondSyncTime,_tmpIdTrialCog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query mirrors the other reads and runs even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the Converters instance is built by this class itself, so no converter has to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
