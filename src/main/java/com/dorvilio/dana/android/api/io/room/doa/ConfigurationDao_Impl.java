/*
 * Stores and loads RMConfiguration rows, fifteen nullable text columns looked up by `id`, for the
 * ConfigurationDao interface over a RoomDatabase. Single inserts go through an INSERT OR REPLACE
 * adapter, while list inserts use a separate INSERT OR ABORT adapter, so the two entry points
 * treat conflicting rows differently. deleteAll and removeAll run the same shared DELETE
 * statement. Reads copy each cursor row into a new RMConfiguration through its setters, turning
 * SQL NULL into Java null. Writes commit only when no exception escapes before
 * setTransactionSuccessful, and reads close the cursor and release the pooled query in finally
 * blocks.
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

import com.dorvilio.dana.android.api.io.models.android.RMConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigurationDao_Impl implements ConfigurationDao {
  /**
   * Database behind every adapter, statement and transaction below; it is handed to each adapter
   * in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by createConfiguration; its statement replaces an existing row on a key or
   * uniqueness conflict instead of failing.
   */
  private final EntityInsertionAdapter<RMConfiguration> __insertionAdapterOfRMConfiguration;

  /**
   * Adapter used only by createConfigurations; it binds exactly like the one above but aborts on
   * conflict, so a clash throws and the batch is rolled back.
   */
  private final EntityInsertionAdapter<RMConfiguration> __insertionAdapterOfRMConfiguration_1;

  /**
   * One DELETE statement shared by deleteAll and removeAll, so both calls run the same compiled
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMConfiguration = new EntityInsertionAdapter<RMConfiguration>(__db) {
      @Override
      public String createQuery() {
        // The fifteen column names fix the order of the fifteen placeholders, and bind below must
        // fill positions 1 to 15 in this same order.
        return "INSERT OR REPLACE INTO `RMConfiguration` (`id`,`numTrialsValue`,`numTrialsDefault`,`maxStimulusTimeValue`,`maxStimulusTimeDefault`,`interTrialIntervalValue`,`interTrialIntervalDefault`,`numberOfPracticesValue`,`numberOfPracticesDefault`,`maxStimulusLearningTimeValue`,`maxStimulusLearningTimeDefault`,`numberOfLearningTrialsValue`,`numberOfLearningTrialsDefault`,`gngPercentValue`,`gngPercentDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMConfiguration value) {
        // bindString cannot take a null Java String, so each nullable field is checked first and
        // bound as SQL NULL when absent; the same check repeats for all fifteen columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Position 2 onward follows the column list in order, for example numTrialsValue is 2 and
        // gngPercentDefault is 15.
        if (value.getNumTrialsValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumTrialsValue());
        }
        if (value.getNumTrialsDefault() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumTrialsDefault());
        }
        if (value.getMaxStimulusTimeValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaxStimulusTimeValue());
        }
        if (value.getMaxStimulusTimeDefault() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxStimulusTimeDefault());
        }
        if (value.getInterTrialIntervalValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInterTrialIntervalValue());
        }
        if (value.getInterTrialIntervalDefault() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInterTrialIntervalDefault());
        }
        if (value.getNumberOfPracticesValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNumberOfPracticesValue());
        }
        if (value.getNumberOfPracticesDefault() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumberOfPracticesDefault());
        }
        if (value.getMaxStimulusLearningTimeValue() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxStimulusLearningTimeValue());
        }
        if (value.getMaxStimulusLearningTimeDefault() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMaxStimulusLearningTimeDefault());
        }
        if (value.getNumberOfLearningTrialsValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNumberOfLearningTrialsValue());
        }
        if (value.getNumberOfLearningTrialsDefault() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumberOfLearningTrialsDefault());
        }
        if (value.getGngPercentValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGngPercentValue());
        }
        // Last placeholder: if a column is added to the INSERT text, its bind must be added after
        // this one with the next position.
        if (value.getGngPercentDefault() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGngPercentDefault());
        }
      }
    };
    this.__insertionAdapterOfRMConfiguration_1 = new EntityInsertionAdapter<RMConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Identical column list to the REPLACE adapter; only the conflict clause differs, so a
        // duplicate in a list insert throws instead of overwriting.
        return "INSERT OR ABORT INTO `RMConfiguration` (`id`,`numTrialsValue`,`numTrialsDefault`,`maxStimulusTimeValue`,`maxStimulusTimeDefault`,`interTrialIntervalValue`,`interTrialIntervalDefault`,`numberOfPracticesValue`,`numberOfPracticesDefault`,`maxStimulusLearningTimeValue`,`maxStimulusLearningTimeDefault`,`numberOfLearningTrialsValue`,`numberOfLearningTrialsDefault`,`gngPercentValue`,`gngPercentDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMConfiguration value) {
        // Mirrors the bind of the first adapter field for field; any change to one must be made to
        // both, or single and list inserts would store different layouts.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNumTrialsValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumTrialsValue());
        }
        if (value.getNumTrialsDefault() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumTrialsDefault());
        }
        if (value.getMaxStimulusTimeValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaxStimulusTimeValue());
        }
        if (value.getMaxStimulusTimeDefault() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxStimulusTimeDefault());
        }
        if (value.getInterTrialIntervalValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInterTrialIntervalValue());
        }
        if (value.getInterTrialIntervalDefault() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInterTrialIntervalDefault());
        }
        if (value.getNumberOfPracticesValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNumberOfPracticesValue());
        }
        if (value.getNumberOfPracticesDefault() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumberOfPracticesDefault());
        }
        if (value.getMaxStimulusLearningTimeValue() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxStimulusLearningTimeValue());
        }
        if (value.getMaxStimulusLearningTimeDefault() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMaxStimulusLearningTimeDefault());
        }
        if (value.getNumberOfLearningTrialsValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNumberOfLearningTrialsValue());
        }
        if (value.getNumberOfLearningTrialsDefault() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumberOfLearningTrialsDefault());
        }
        if (value.getGngPercentValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGngPercentValue());
        }
        if (value.getGngPercentDefault() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGngPercentDefault());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every configuration row with no WHERE clause.
        final String _query = "DELETE FROM rmconfiguration";
        return _query;
      }
    };
  }

  @Override
  public void createConfiguration(final RMConfiguration config) {
    // Room check that throws when this blocking method is called while a suspending transaction is
    // open on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the adapter is INSERT OR REPLACE, saving a configuration whose key already exists
      // replaces the stored row rather than failing.
      __insertionAdapterOfRMConfiguration.insert(config);
      // Reached only when the insert did not throw; without it, endTransaction below would roll
      // the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; it commits only if setTransactionSuccessful was called
      // and otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void createConfigurations(final List<RMConfiguration> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter: one conflicting element throws, and since setTransactionSuccessful
      // is then skipped, the whole list is rolled back, including rows inserted before it. An
      // empty list commits with nothing written.
      __insertionAdapterOfRMConfiguration_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released only after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows; the affected row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RMConfiguration> getAll() {
    final String _sql = "SELECT * FROM rmconfiguration";
    // Zero bind arguments, since this query has no placeholders; the pooled query must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor with no cancellation signal; it stays open until the finally block closes
    // it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each of the fifteen column positions is resolved once before the loop;
      // getColumnIndexOrThrow throws if the result lacks a column, so a missing column fails
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumTrialsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numTrialsValue");
      final int _cursorIndexOfNumTrialsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "numTrialsDefault");
      final int _cursorIndexOfMaxStimulusTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusTimeValue");
      final int _cursorIndexOfMaxStimulusTimeDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusTimeDefault");
      final int _cursorIndexOfInterTrialIntervalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "interTrialIntervalValue");
      final int _cursorIndexOfInterTrialIntervalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "interTrialIntervalDefault");
      final int _cursorIndexOfNumberOfPracticesValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPracticesValue");
      final int _cursorIndexOfNumberOfPracticesDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPracticesDefault");
      final int _cursorIndexOfMaxStimulusLearningTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusLearningTimeValue");
      final int _cursorIndexOfMaxStimulusLearningTimeDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusLearningTimeDefault");
      final int _cursorIndexOfNumberOfLearningTrialsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLearningTrialsValue");
      final int _cursorIndexOfNumberOfLearningTrialsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLearningTrialsDefault");
      final int _cursorIndexOfGngPercentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "gngPercentValue");
      final int _cursorIndexOfGngPercentDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "gngPercentDefault");
      // Capacity set to the row count, so the list does not grow during the loop; an empty table
      // returns an empty list, not null.
      final List<RMConfiguration> _result = new ArrayList<RMConfiguration>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final RMConfiguration _item;
        final String _tmpId;
        // Each column is tested with isNull before getString, so SQL NULL becomes Java null
        // explicitly; the same test repeats for every field below.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpNumTrialsValue;
        if (_cursor.isNull(_cursorIndexOfNumTrialsValue)) {
          _tmpNumTrialsValue = null;
        } else {
          _tmpNumTrialsValue = _cursor.getString(_cursorIndexOfNumTrialsValue);
        }
        final String _tmpNumTrialsDefault;
        if (_cursor.isNull(_cursorIndexOfNumTrialsDefault)) {
          _tmpNumTrialsDefault = null;
        } else {
          _tmpNumTrialsDefault = _cursor.getString(_cursorIndexOfNumTrialsDefault);
        }
        final String _tmpMaxStimulusTimeValue;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusTimeValue)) {
          _tmpMaxStimulusTimeValue = null;
        } else {
          _tmpMaxStimulusTimeValue = _cursor.getString(_cursorIndexOfMaxStimulusTimeValue);
        }
        final String _tmpMaxStimulusTimeDefault;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusTimeDefault)) {
          _tmpMaxStimulusTimeDefault = null;
        } else {
          _tmpMaxStimulusTimeDefault = _cursor.getString(_cursorIndexOfMaxStimulusTimeDefault);
        }
        final String _tmpInterTrialIntervalValue;
        if (_cursor.isNull(_cursorIndexOfInterTrialIntervalValue)) {
          _tmpInterTrialIntervalValue = null;
        } else {
          _tmpInterTrialIntervalValue = _cursor.getString(_cursorIndexOfInterTrialIntervalValue);
        }
        final String _tmpInterTrialIntervalDefault;
        if (_cursor.isNull(_cursorIndexOfInterTrialIntervalDefault)) {
          _tmpInterTrialIntervalDefault = null;
        } else {
          _tmpInterTrialIntervalDefault = _cursor.getString(_cursorIndexOfInterTrialIntervalDefault);
        }
        final String _tmpNumberOfPracticesValue;
        if (_cursor.isNull(_cursorIndexOfNumberOfPracticesValue)) {
          _tmpNumberOfPracticesValue = null;
        } else {
          _tmpNumberOfPracticesValue = _cursor.getString(_cursorIndexOfNumberOfPracticesValue);
        }
        final String _tmpNumberOfPracticesDefault;
        if (_cursor.isNull(_cursorIndexOfNumberOfPracticesDefault)) {
          _tmpNumberOfPracticesDefault = null;
        } else {
          _tmpNumberOfPracticesDefault = _cursor.getString(_cursorIndexOfNumberOfPracticesDefault);
        }
        final String _tmpMaxStimulusLearningTimeValue;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusLearningTimeValue)) {
          _tmpMaxStimulusLearningTimeValue = null;
        } else {
          _tmpMaxStimulusLearningTimeValue = _cursor.getString(_cursorIndexOfMaxStimulusLearningTimeValue);
        }
        final String _tmpMaxStimulusLearningTimeDefault;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusLearningTimeDefault)) {
          _tmpMaxStimulusLearningTimeDefault = null;
        } else {
          _tmpMaxStimulusLearningTimeDefault = _cursor.getString(_cursorIndexOfMaxStimulusLearningTimeDefault);
        }
        final String _tmpNumberOfLearningTrialsValue;
        if (_cursor.isNull(_cursorIndexOfNumberOfLearningTrialsValue)) {
          _tmpNumberOfLearningTrialsValue = null;
        } else {
          _tmpNumberOfLearningTrialsValue = _cursor.getString(_cursorIndexOfNumberOfLearningTrialsValue);
        }
        final String _tmpNumberOfLearningTrialsDefault;
        if (_cursor.isNull(_cursorIndexOfNumberOfLearningTrialsDefault)) {
          _tmpNumberOfLearningTrialsDefault = null;
        } else {
          _tmpNumberOfLearningTrialsDefault = _cursor.getString(_cursorIndexOfNumberOfLearningTrialsDefault);
        }
        final String _tmpGngPercentValue;
        if (_cursor.isNull(_cursorIndexOfGngPercentValue)) {
          _tmpGngPercentValue = null;
        } else {
          _tmpGngPercentValue = _cursor.getString(_cursorIndexOfGngPercentValue);
        }
        final String _tmpGngPercentDefault;
        if (_cursor.isNull(_cursorIndexOfGngPercentDefault)) {
          _tmpGngPercentDefault = null;
        } else {
          _tmpGngPercentDefault = _cursor.getString(_cursorIndexOfGngPercentDefault);
        }
        // The entity is built with the no-argument constructor and then filled through setters, so
        // every field read above must be set here or it keeps its default.
        _item = new RMConfiguration();
        _item.setId(_tmpId);
        _item.setNumTrialsValue(_tmpNumTrialsValue);
        _item.setNumTrialsDefault(_tmpNumTrialsDefault);
        _item.setMaxStimulusTimeValue(_tmpMaxStimulusTimeValue);
        _item.setMaxStimulusTimeDefault(_tmpMaxStimulusTimeDefault);
        _item.setInterTrialIntervalValue(_tmpInterTrialIntervalValue);
        _item.setInterTrialIntervalDefault(_tmpInterTrialIntervalDefault);
        _item.setNumberOfPracticesValue(_tmpNumberOfPracticesValue);
        _item.setNumberOfPracticesDefault(_tmpNumberOfPracticesDefault);
        _item.setMaxStimulusLearningTimeValue(_tmpMaxStimulusLearningTimeValue);
        _item.setMaxStimulusLearningTimeDefault(_tmpMaxStimulusLearningTimeDefault);
        _item.setNumberOfLearningTrialsValue(_tmpNumberOfLearningTrialsValue);
        _item.setNumberOfLearningTrialsDefault(_tmpNumberOfLearningTrialsDefault);
        _item.setGngPercentValue(_tmpGngPercentValue);
        _item.setGngPercentDefault(_tmpGngPercentDefault);
        _result.add(_item);
      }
      // The rows are in the order SQLite returned them; the query has no ORDER BY.
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the pooled RoomSQLiteQuery only
      // after nothing is reading through it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMConfiguration getOnById(final String idUser) {
    // LIMIT 1 stops after the first match, so at most one configuration is mapped even if several
    // rows share the id.
    final String _sql = "SELECT * FROM rmconfiguration WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idUser is bound as SQL NULL; since `id = NULL` is never true in SQL, no row matches
    // and the method returns null.
    if (idUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idUser);
    }
    // Checked after binding but before opening the cursor, so the guard throws before any query
    // runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumTrialsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numTrialsValue");
      final int _cursorIndexOfNumTrialsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "numTrialsDefault");
      final int _cursorIndexOfMaxStimulusTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusTimeValue");
      final int _cursorIndexOfMaxStimulusTimeDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusTimeDefault");
      final int _cursorIndexOfInterTrialIntervalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "interTrialIntervalValue");
      final int _cursorIndexOfInterTrialIntervalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "interTrialIntervalDefault");
      final int _cursorIndexOfNumberOfPracticesValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPracticesValue");
      final int _cursorIndexOfNumberOfPracticesDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPracticesDefault");
      final int _cursorIndexOfMaxStimulusLearningTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusLearningTimeValue");
      final int _cursorIndexOfMaxStimulusLearningTimeDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStimulusLearningTimeDefault");
      final int _cursorIndexOfNumberOfLearningTrialsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLearningTrialsValue");
      final int _cursorIndexOfNumberOfLearningTrialsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfLearningTrialsDefault");
      final int _cursorIndexOfGngPercentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "gngPercentValue");
      final int _cursorIndexOfGngPercentDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "gngPercentDefault");
      final RMConfiguration _result;
      // moveToFirst is false when no row matches, which yields null instead of an exception.
      if(_cursor.moveToFirst()) {
        // The object is created first and each setter runs right after its field is read; the
        // outcome matches the read-then-set order in getAll.
        _result = new RMConfiguration();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpNumTrialsValue;
        if (_cursor.isNull(_cursorIndexOfNumTrialsValue)) {
          _tmpNumTrialsValue = null;
        } else {
          _tmpNumTrialsValue = _cursor.getString(_cursorIndexOfNumTrialsValue);
        }
        _result.setNumTrialsValue(_tmpNumTrialsValue);
        final String _tmpNumTrialsDefault;
        if (_cursor.isNull(_cursorIndexOfNumTrialsDefault)) {
          _tmpNumTrialsDefault = null;
        } else {
          _tmpNumTrialsDefault = _cursor.getString(_cursorIndexOfNumTrialsDefault);
        }
        _result.setNumTrialsDefault(_tmpNumTrialsDefault);
        final String _tmpMaxStimulusTimeValue;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusTimeValue)) {
          _tmpMaxStimulusTimeValue = null;
        } else {
          _tmpMaxStimulusTimeValue = _cursor.getString(_cursorIndexOfMaxStimulusTimeValue);
        }
        _result.setMaxStimulusTimeValue(_tmpMaxStimulusTimeValue);
        final String _tmpMaxStimulusTimeDefault;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusTimeDefault)) {
          _tmpMaxStimulusTimeDefault = null;
        } else {
          _tmpMaxStimulusTimeDefault = _cursor.getString(_cursorIndexOfMaxStimulusTimeDefault);
        }
        _result.setMaxStimulusTimeDefault(_tmpMaxStimulusTimeDefault);
        final String _tmpInterTrialIntervalValue;
        if (_cursor.isNull(_cursorIndexOfInterTrialIntervalValue)) {
          _tmpInterTrialIntervalValue = null;
        } else {
          _tmpInterTrialIntervalValue = _cursor.getString(_cursorIndexOfInterTrialIntervalValue);
        }
        _result.setInterTrialIntervalValue(_tmpInterTrialIntervalValue);
        final String _tmpInterTrialIntervalDefault;
        if (_cursor.isNull(_cursorIndexOfInterTrialIntervalDefault)) {
          _tmpInterTrialIntervalDefault = null;
        } else {
          _tmpInterTrialIntervalDefault = _cursor.getString(_cursorIndexOfInterTrialIntervalDefault);
        }
        _result.setInterTrialIntervalDefault(_tmpInterTrialIntervalDefault);
        final String _tmpNumberOfPracticesValue;
        if (_cursor.isNull(_cursorIndexOfNumberOfPracticesValue)) {
          _tmpNumberOfPracticesValue = null;
        } else {
          _tmpNumberOfPracticesValue = _cursor.getString(_cursorIndexOfNumberOfPracticesValue);
        }
        _result.setNumberOfPracticesValue(_tmpNumberOfPracticesValue);
        final String _tmpNumberOfPracticesDefault;
        if (_cursor.isNull(_cursorIndexOfNumberOfPracticesDefault)) {
          _tmpNumberOfPracticesDefault = null;
        } else {
          _tmpNumberOfPracticesDefault = _cursor.getString(_cursorIndexOfNumberOfPracticesDefault);
        }
        _result.setNumberOfPracticesDefault(_tmpNumberOfPracticesDefault);
        final String _tmpMaxStimulusLearningTimeValue;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusLearningTimeValue)) {
          _tmpMaxStimulusLearningTimeValue = null;
        } else {
          _tmpMaxStimulusLearningTimeValue = _cursor.getString(_cursorIndexOfMaxStimulusLearningTimeValue);
        }
        _result.setMaxStimulusLearningTimeValue(_tmpMaxStimulusLearningTimeValue);
        final String _tmpMaxStimulusLearningTimeDefault;
        if (_cursor.isNull(_cursorIndexOfMaxStimulusLearningTimeDefault)) {
          _tmpMaxStimulusLearningTimeDefault = null;
        } else {
          _tmpMaxStimulusLearningTimeDefault = _cursor.getString(_cursorIndexOfMaxStimulusLearningTimeDefault);
        }
        _result.setMaxStimulusLearningTimeDefault(_tmpMaxStimulusLearningTimeDefault);
        final String _tmpNumberOfLearningTrialsValue;
        if (_cursor.isNull(_cursorIndexOfNumberOfLearningTrialsValue)) {
          _tmpNumberOfLearningTrialsValue = null;
        } else {
          _tmpNumberOfLearningTrialsValue = _cursor.getString(_cursorIndexOfNumberOfLearningTrialsValue);
        }
        _result.setNumberOfLearningTrialsValue(_tmpNumberOfLearningTrialsValue);
        final String _tmpNumberOfLearningTrialsDefault;
        if (_cursor.isNull(_cursorIndexOfNumberOfLearningTrialsDefault)) {
          _tmpNumberOfLearningTrialsDefault = null;
        } else {
          _tmpNumberOfLearningTrialsDefault = _cursor.getString(_cursorIndexOfNumberOfLearningTrialsDefault);
        }
        _result.setNumberOfLearningTrialsDefault(_tmpNumberOfLearningTrialsDefault);
        final String _tmpGngPercentValue;
        if (_cursor.isNull(_cursorIndexOfGngPercentValue)) {
          _tmpGngPercentValue = null;
        } else {
          _tmpGngPercentValue = _cursor.getString(_cursorIndexOfGngPercentValue);
        }
        _result.setGngPercentValue(_tmpGngPercentValue);
        final String _tmpGngPercentDefault;
        if (_cursor.isNull(_cursorIndexOfGngPercentDefault)) {
          _tmpGngPercentDefault = null;
        } else {
          _tmpGngPercentDefault = _cursor.getString(_cursorIndexOfGngPercentDefault);
        }
        _result.setGngPercentDefault(_tmpGngPercentDefault);
      } else {
        // Null is the only signal for a missing row; callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released even if a column lookup or read above threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeAll() {
    // Same body and the same shared DELETE statement as deleteAll, so calling either one empties
    // the table in the same way.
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

  /**
   * Returns an empty list: all fields are Strings that SQLite stores directly, so no type
   * converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
