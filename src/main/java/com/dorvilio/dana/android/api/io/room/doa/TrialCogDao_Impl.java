/*
 * Maps RMTrialCog objects to and from rows of the trialsCog table in a Room database, as the
 * TrialCogDao implementation. The constructor prepares an insertion adapter, an update adapter and
 * a shared delete statement, and each write method wraps one of them in a transaction on the same
 * __db. Reads acquire a pooled query, walk the cursor column by column and rebuild each object
 * through the shared Converters instance, which also turns the seven typed fields into nullable
 * integers on the way in. Column order in the SQL strings, bind positions and constructor
 * arguments must all stay in step.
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

import com.dorvilio.dana.android.api.io.models.android.CS;
import com.dorvilio.dana.android.api.io.models.android.GNG;
import com.dorvilio.dana.android.api.io.models.android.MS;
import com.dorvilio.dana.android.api.io.models.android.MTS;
import com.dorvilio.dana.android.api.io.models.android.PRT;
import com.dorvilio.dana.android.api.io.models.android.RMTrialCog;
import com.dorvilio.dana.android.api.io.models.android.SP;
import com.dorvilio.dana.android.api.io.models.android.TIME;
import com.dorvilio.dana.android.api.io.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrialCogDao_Impl implements TrialCogDao {
  // Database handle shared by every statement here; all writes open and close their transactions
  // on it, and all reads query through it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binds one RMTrialCog per execution; both the single-object and
  // the list insert below go through it.
  private final EntityInsertionAdapter<RMTrialCog> __insertionAdapterOfRMTrialCog;

  // Runs the UPDATE keyed by idTrialCog; handle reports a changed-row count, but update below does
  // not use it.
  private final EntityDeletionOrUpdateAdapter<RMTrialCog> __updateAdapterOfRMTrialCog;

  // Reusable DELETE statement; each acquire must be paired with a release so the compiled
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance serves both directions: the ...ToInt methods on writes and the intTo... methods
  // on reads, so a value written and later read passes through the paired methods of the same
  // object.
  private final Converters __converters = new Converters();

  public TrialCogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMTrialCog = new EntityInsertionAdapter<RMTrialCog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object built with id 0 is stored with
        // NULL in that column, which SQLite replaces with a fresh rowid when the column is an
        // INTEGER PRIMARY KEY; a nonzero id such as 7 is inserted as 7, and OR ABORT makes a clash
        // with an existing row throw.
        return "INSERT OR ABORT INTO `trialsCog` (`idTrialCog`,`trialNumber`,`responseTime`,`iti`,`response`,`idTest`,`stimulusDrawTime`,`touchTime`,`gng`,`prt`,`cs`,`ms`,`mts`,`sp`,`tc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTrialCog value) {
        // Positions 1 to 15 follow the column list in the query above; adding or reordering a
        // column means changing the string and these indices together.
        stmt.bindLong(1, value.getIdTrialCog());
        stmt.bindLong(2, value.getTrialNumber());
        stmt.bindLong(3, value.getResponseTime());
        stmt.bindLong(4, value.getIti());
        // response is the only plain reference field, so a null string is bound as SQL NULL rather
        // than passed to bindString, which rejects null.
        if (value.getResponse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponse());
        }
        stmt.bindLong(6, value.getIdtest());
        stmt.bindLong(7, value.getStimulusDrawTime());
        stmt.bindLong(8, value.getTouchTime());
        // Each converter yields a nullable Integer: null becomes SQL NULL, otherwise the value is
        // unboxed and widened to long for bindLong. The same pattern repeats for positions 10 to
        // 15.
        final Integer _tmp = __converters.gngToInt(value.getGng());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = __converters.prtToInt(value.getPrt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2 = __converters.csToInt(value.getCs());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3 = __converters.msToInt(value.getMs());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4 = __converters.mtsToInt(value.getMts());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5 = __converters.spToInt(value.getSp());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6 = __converters.timeToInt(value.getTc());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
      }
    };
    this.__updateAdapterOfRMTrialCog = new EntityDeletionOrUpdateAdapter<RMTrialCog>(__db) {
      @Override
      public String createQuery() {
        // All fifteen columns are rewritten, the key included, and the sixteenth parameter selects
        // the row; OR ABORT makes a constraint failure throw instead of being skipped.
        return "UPDATE OR ABORT `trialsCog` SET `idTrialCog` = ?,`trialNumber` = ?,`responseTime` = ?,`iti` = ?,`response` = ?,`idTest` = ?,`stimulusDrawTime` = ?,`touchTime` = ?,`gng` = ?,`prt` = ?,`cs` = ?,`ms` = ?,`mts` = ?,`sp` = ?,`tc` = ? WHERE `idTrialCog` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTrialCog value) {
        // Positions 1 to 15 mirror the insert binder exactly, so a change to one binder has to be
        // copied to the other.
        stmt.bindLong(1, value.getIdTrialCog());
        stmt.bindLong(2, value.getTrialNumber());
        stmt.bindLong(3, value.getResponseTime());
        stmt.bindLong(4, value.getIti());
        if (value.getResponse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponse());
        }
        stmt.bindLong(6, value.getIdtest());
        stmt.bindLong(7, value.getStimulusDrawTime());
        stmt.bindLong(8, value.getTouchTime());
        final Integer _tmp = __converters.gngToInt(value.getGng());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = __converters.prtToInt(value.getPrt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2 = __converters.csToInt(value.getCs());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3 = __converters.msToInt(value.getMs());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4 = __converters.mtsToInt(value.getMts());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5 = __converters.spToInt(value.getSp());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6 = __converters.timeToInt(value.getTc());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        // The WHERE parameter repeats the same id that position 1 writes, so the key never
        // changes; an object whose id has no row matches nothing and updates nothing, without any
        // error.
        stmt.bindLong(16, value.getIdTrialCog());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every trial row of every test is removed in one statement.
        final String _query = "DELETE FROM trialsCog";
        return _query;
      }
    };
  }

  // Returns an empty list because this class creates its own Converters instance instead of
  // receiving one from Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one trial in its own transaction and returns the row id. Example: an object with id 0
  // is stored under a new id such as 12, and 12 comes back; nothing here writes that id back into
  // the passed object.
  @Override
  public long createTrialCog(final RMTrialCog trial) {
    // Throws when called from inside a suspending transaction, where this blocking path must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRMTrialCog.insertAndReturnId(trial);
      // Reached only if the insert returned normally; if it throws, endTransaction in finally
      // rolls the insert back and the exception propagates.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createTrials(final List<RMTrialCog> trials) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in one transaction, so a single failing row, for example a duplicate
      // nonzero id under OR ABORT, leaves none of the list stored; an empty list commits an empty
      // transaction.
      __insertionAdapterOfRMTrialCog.insert(trials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, in finally, so the statement
    // returns to its shared slot even when the delete throws.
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
  public List<RMTrialCog> getAll() {
    // No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM trialsCog";
    // Pooled query object with zero arguments; it is released in finally and must not be touched
    // after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal, so the
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final int _cursorIndexOfTrialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trialNumber");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      final int _cursorIndexOfIti = CursorUtil.getColumnIndexOrThrow(_cursor, "iti");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfIdtest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfStimulusDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusDrawTime");
      final int _cursorIndexOfTouchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "touchTime");
      final int _cursorIndexOfGng = CursorUtil.getColumnIndexOrThrow(_cursor, "gng");
      final int _cursorIndexOfPrt = CursorUtil.getColumnIndexOrThrow(_cursor, "prt");
      final int _cursorIndexOfCs = CursorUtil.getColumnIndexOrThrow(_cursor, "cs");
      final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
      final int _cursorIndexOfMts = CursorUtil.getColumnIndexOrThrow(_cursor, "mts");
      final int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
      final int _cursorIndexOfTc = CursorUtil.getColumnIndexOrThrow(_cursor, "tc");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<RMTrialCog> _result = new ArrayList<RMTrialCog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMTrialCog _item;
        final int _tmpIdTrialCog;
        // Most columns are read with getInt; the two time columns below use getLong to keep their
        // full long range.
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        final int _tmpTrialNumber;
        _tmpTrialNumber = _cursor.getInt(_cursorIndexOfTrialNumber);
        final int _tmpResponseTime;
        _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
        final int _tmpIti;
        _tmpIti = _cursor.getInt(_cursorIndexOfIti);
        final String _tmpResponse;
        // A NULL response stays null in the rebuilt object.
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final int _tmpIdtest;
        _tmpIdtest = _cursor.getInt(_cursorIndexOfIdtest);
        final long _tmpStimulusDrawTime;
        _tmpStimulusDrawTime = _cursor.getLong(_cursorIndexOfStimulusDrawTime);
        final long _tmpTouchTime;
        _tmpTouchTime = _cursor.getLong(_cursorIndexOfTouchTime);
        final Integer _tmpGng;
        // Typed columns are read into a nullable Integer first so that SQL NULL reaches the
        // converter as null instead of as 0; each intTo... call then rebuilds the field's own
        // type.
        if (_cursor.isNull(_cursorIndexOfGng)) {
          _tmpGng = null;
        } else {
          _tmpGng = _cursor.getInt(_cursorIndexOfGng);
        }
        final GNG _tmpGng_1 = __converters.intToGng(_tmpGng);
        final Integer _tmpPrt;
        if (_cursor.isNull(_cursorIndexOfPrt)) {
          _tmpPrt = null;
        } else {
          _tmpPrt = _cursor.getInt(_cursorIndexOfPrt);
        }
        final PRT _tmpPrt_1 = __converters.intToPrt(_tmpPrt);
        final Integer _tmpCs;
        if (_cursor.isNull(_cursorIndexOfCs)) {
          _tmpCs = null;
        } else {
          _tmpCs = _cursor.getInt(_cursorIndexOfCs);
        }
        final CS _tmpCs_1 = __converters.intToCs(_tmpCs);
        final Integer _tmpMs;
        if (_cursor.isNull(_cursorIndexOfMs)) {
          _tmpMs = null;
        } else {
          _tmpMs = _cursor.getInt(_cursorIndexOfMs);
        }
        final MS _tmpMs_1 = __converters.intToMs(_tmpMs);
        final Integer _tmpMts;
        if (_cursor.isNull(_cursorIndexOfMts)) {
          _tmpMts = null;
        } else {
          _tmpMts = _cursor.getInt(_cursorIndexOfMts);
        }
        final MTS _tmpMts_1 = __converters.intToMts(_tmpMts);
        final Integer _tmpSp;
        if (_cursor.isNull(_cursorIndexOfSp)) {
          _tmpSp = null;
        } else {
          _tmpSp = _cursor.getInt(_cursorIndexOfSp);
        }
        final SP _tmpSp_1 = __converters.intToSp(_tmpSp);
        final Integer _tmpTc;
        if (_cursor.isNull(_cursorIndexOfTc)) {
          _tmpTc = null;
        } else {
          _tmpTc = _cursor.getInt(_cursorIndexOfTc);
        }
        final TIME _tmpTc_1 = __converters.intToTime(_tmpTc);
        // Arguments are positional and several share the int or long type, so their order must
        // match the RMTrialCog constructor exactly; a swap would still compile and silently mix
        // fields.
        _item = new RMTrialCog(_tmpIdTrialCog,_tmpTrialNumber,_tmpResponseTime,_tmpIti,_tmpResponse,_tmpIdtest,_tmpStimulusDrawTime,_tmpTouchTime,_tmpGng_1,_tmpPrt_1,_tmpCs_1,_tmpMs_1,_tmpMts_1,_tmpSp_1,_tmpTc_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a converter or the
      // constructor throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMTrialCog> getAllForTest(final int testId) {
    // Returns only trials whose idTest equals testId; an id with no trials gives an empty list.
    final String _sql = "SELECT * FROM trialsCog WHERE idTest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // testId is bound to the single placeholder rather than concatenated into the SQL text.
    _statement.bindLong(_argIndex, testId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final int _cursorIndexOfTrialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trialNumber");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      final int _cursorIndexOfIti = CursorUtil.getColumnIndexOrThrow(_cursor, "iti");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfIdtest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfStimulusDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusDrawTime");
      final int _cursorIndexOfTouchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "touchTime");
      final int _cursorIndexOfGng = CursorUtil.getColumnIndexOrThrow(_cursor, "gng");
      final int _cursorIndexOfPrt = CursorUtil.getColumnIndexOrThrow(_cursor, "prt");
      final int _cursorIndexOfCs = CursorUtil.getColumnIndexOrThrow(_cursor, "cs");
      final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
      final int _cursorIndexOfMts = CursorUtil.getColumnIndexOrThrow(_cursor, "mts");
      final int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
      final int _cursorIndexOfTc = CursorUtil.getColumnIndexOrThrow(_cursor, "tc");
      final List<RMTrialCog> _result = new ArrayList<RMTrialCog>(_cursor.getCount());
      // Row decoding here is identical to getAll and getOneById, so a column change must be made
      // in all three readers.
      while(_cursor.moveToNext()) {
        final RMTrialCog _item;
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        final int _tmpTrialNumber;
        _tmpTrialNumber = _cursor.getInt(_cursorIndexOfTrialNumber);
        final int _tmpResponseTime;
        _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
        final int _tmpIti;
        _tmpIti = _cursor.getInt(_cursorIndexOfIti);
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final int _tmpIdtest;
        _tmpIdtest = _cursor.getInt(_cursorIndexOfIdtest);
        final long _tmpStimulusDrawTime;
        _tmpStimulusDrawTime = _cursor.getLong(_cursorIndexOfStimulusDrawTime);
        final long _tmpTouchTime;
        _tmpTouchTime = _cursor.getLong(_cursorIndexOfTouchTime);
        final Integer _tmpGng;
        if (_cursor.isNull(_cursorIndexOfGng)) {
          _tmpGng = null;
        } else {
          _tmpGng = _cursor.getInt(_cursorIndexOfGng);
        }
        final GNG _tmpGng_1 = __converters.intToGng(_tmpGng);
        final Integer _tmpPrt;
        if (_cursor.isNull(_cursorIndexOfPrt)) {
          _tmpPrt = null;
        } else {
          _tmpPrt = _cursor.getInt(_cursorIndexOfPrt);
        }
        final PRT _tmpPrt_1 = __converters.intToPrt(_tmpPrt);
        final Integer _tmpCs;
        if (_cursor.isNull(_cursorIndexOfCs)) {
          _tmpCs = null;
        } else {
          _tmpCs = _cursor.getInt(_cursorIndexOfCs);
        }
        final CS _tmpCs_1 = __converters.intToCs(_tmpCs);
        final Integer _tmpMs;
        if (_cursor.isNull(_cursorIndexOfMs)) {
          _tmpMs = null;
        } else {
          _tmpMs = _cursor.getInt(_cursorIndexOfMs);
        }
        final MS _tmpMs_1 = __converters.intToMs(_tmpMs);
        final Integer _tmpMts;
        if (_cursor.isNull(_cursorIndexOfMts)) {
          _tmpMts = null;
        } else {
          _tmpMts = _cursor.getInt(_cursorIndexOfMts);
        }
        final MTS _tmpMts_1 = __converters.intToMts(_tmpMts);
        final Integer _tmpSp;
        if (_cursor.isNull(_cursorIndexOfSp)) {
          _tmpSp = null;
        } else {
          _tmpSp = _cursor.getInt(_cursorIndexOfSp);
        }
        final SP _tmpSp_1 = __converters.intToSp(_tmpSp);
        final Integer _tmpTc;
        if (_cursor.isNull(_cursorIndexOfTc)) {
          _tmpTc = null;
        } else {
          _tmpTc = _cursor.getInt(_cursorIndexOfTc);
        }
        final TIME _tmpTc_1 = __converters.intToTime(_tmpTc);
        _item = new RMTrialCog(_tmpIdTrialCog,_tmpTrialNumber,_tmpResponseTime,_tmpIti,_tmpResponse,_tmpIdtest,_tmpStimulusDrawTime,_tmpTouchTime,_tmpGng_1,_tmpPrt_1,_tmpCs_1,_tmpMs_1,_tmpMts_1,_tmpSp_1,_tmpTc_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMTrialCog getOneById(final int trialCogId) {
    // LIMIT 1 stops the query after the first matching row.
    final String _sql = "SELECT * FROM trialsCog WHERE idTrialCog = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trialCogId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTrialCog = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrialCog");
      final int _cursorIndexOfTrialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trialNumber");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      final int _cursorIndexOfIti = CursorUtil.getColumnIndexOrThrow(_cursor, "iti");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfIdtest = CursorUtil.getColumnIndexOrThrow(_cursor, "idTest");
      final int _cursorIndexOfStimulusDrawTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stimulusDrawTime");
      final int _cursorIndexOfTouchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "touchTime");
      final int _cursorIndexOfGng = CursorUtil.getColumnIndexOrThrow(_cursor, "gng");
      final int _cursorIndexOfPrt = CursorUtil.getColumnIndexOrThrow(_cursor, "prt");
      final int _cursorIndexOfCs = CursorUtil.getColumnIndexOrThrow(_cursor, "cs");
      final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
      final int _cursorIndexOfMts = CursorUtil.getColumnIndexOrThrow(_cursor, "mts");
      final int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
      final int _cursorIndexOfTc = CursorUtil.getColumnIndexOrThrow(_cursor, "tc");
      final RMTrialCog _result;
      // moveToFirst is false when no row has this id, and the method then returns null, so callers
      // must handle a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpIdTrialCog;
        _tmpIdTrialCog = _cursor.getInt(_cursorIndexOfIdTrialCog);
        final int _tmpTrialNumber;
        _tmpTrialNumber = _cursor.getInt(_cursorIndexOfTrialNumber);
        final int _tmpResponseTime;
        _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
        final int _tmpIti;
        _tmpIti = _cursor.getInt(_cursorIndexOfIti);
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final int _tmpIdtest;
        _tmpIdtest = _cursor.getInt(_cursorIndexOfIdtest);
        final long _tmpStimulusDrawTime;
        _tmpStimulusDrawTime = _cursor.getLong(_cursorIndexOfStimulusDrawTime);
        final long _tmpTouchTime;
        _tmpTouchTime = _cursor.getLong(_cursorIndexOfTouchTime);
        final Integer _tmpGng;
        if (_cursor.isNull(_cursorIndexOfGng)) {
          _tmpGng = null;
        } else {
          _tmpGng = _cursor.getInt(_cursorIndexOfGng);
        }
        final GNG _tmpGng_1 = __converters.intToGng(_tmpGng);
        final Integer _tmpPrt;
        if (_cursor.isNull(_cursorIndexOfPrt)) {
          _tmpPrt = null;
        } else {
          _tmpPrt = _cursor.getInt(_cursorIndexOfPrt);
        }
        final PRT _tmpPrt_1 = __converters.intToPrt(_tmpPrt);
        final Integer _tmpCs;
        if (_cursor.isNull(_cursorIndexOfCs)) {
          _tmpCs = null;
        } else {
          _tmpCs = _cursor.getInt(_cursorIndexOfCs);
        }
        final CS _tmpCs_1 = __converters.intToCs(_tmpCs);
        final Integer _tmpMs;
        if (_cursor.isNull(_cursorIndexOfMs)) {
          _tmpMs = null;
        } else {
          _tmpMs = _cursor.getInt(_cursorIndexOfMs);
        }
        final MS _tmpMs_1 = __converters.intToMs(_tmpMs);
        final Integer _tmpMts;
        if (_cursor.isNull(_cursorIndexOfMts)) {
          _tmpMts = null;
        } else {
          _tmpMts = _cursor.getInt(_cursorIndexOfMts);
        }
        final MTS _tmpMts_1 = __converters.intToMts(_tmpMts);
        final Integer _tmpSp;
        if (_cursor.isNull(_cursorIndexOfSp)) {
          _tmpSp = null;
        } else {
          _tmpSp = _cursor.getInt(_cursorIndexOfSp);
        }
        final SP _tmpSp_1 = __converters.intToSp(_tmpSp);
        final Integer _tmpTc;
        if (_cursor.isNull(_cursorIndexOfTc)) {
          _tmpTc = null;
        } else {
          _tmpTc = _cursor.getInt(_cursorIndexOfTc);
        }
        final TIME _tmpTc_1 = __converters.intToTime(_tmpTc);
        _result = new RMTrialCog(_tmpIdTrialCog,_tmpTrialNumber,_tmpResponseTime,_tmpIti,_tmpResponse,_tmpIdtest,_tmpStimulusDrawTime,_tmpTouchTime,_tmpGng_1,_tmpPrt_1,_tmpCs_1,_tmpMs_1,_tmpMts_1,_tmpSp_1,_tmpTc_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as the list readers: cursor first, then the pooled statement, both on
      // every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // Writes every field of trial over the row with the same idTrialCog inside a transaction; a
  // constraint failure throws and rolls back, while a missing row is a silent no-op.
  @Override
  public void update(final RMTrialCog trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object through the update adapter and executes once; the returned count is
      // dropped.
      __updateAdapterOfRMTrialCog.handle(trial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
