/*
 * Stores and reads RMBattery rows in one SQLite table that Room manages, using a fixed set of SQL
 * statements. Writes go through two entity adapters and one shared delete statement, all built
 * once in the constructor. Each write method runs its statement inside a database transaction that
 * commits only if the statement finishes without throwing. Row-returning reads bind their
 * arguments into a pooled query, look up all fourteen column indexes by name, and map each cursor
 * row back into an RMBattery; the single Converters instance translates the batteryType column in
 * both directions. Every read closes its cursor and releases its query in a finally block.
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

import com.dorvilio.dana.android.api.io.models.android.BatteryType;
import com.dorvilio.dana.android.api.io.models.android.RMBattery;
import com.dorvilio.dana.android.api.io.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked warnings are silenced because the adapter fields below are declared with raw types, so
 * calls such as insert(List) and handle(RMBattery) on them are unchecked.
 */
@SuppressWarnings("unchecked")
public final class BatteryDao_Impl implements BatteryDao {
  /**
   * The database that every statement and query runs against; it also supplies the transaction
   * calls that each write method wraps around its statement.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT for one RMBattery and binds each entity's fields into it. Both
   * createBattery and createBatteries use it, so its column list must stay in step with its bind
   * method.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRMBattery;

  /**
   * Holds the UPDATE keyed by _id; the update method passes one entity through it and returns the
   * number of rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRMBattery;

  /**
   * Translates BatteryType to and from the text stored in the batteryType column. The insert
   * binder, the update binder and every row-mapping read share this one instance.
   */
  private final Converters __converters = new Converters();

  /**
   * A reusable DELETE statement that deleteAll acquires and must release after use, so the next
   * call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the two adapters and the shared delete statement once. Each one only supplies SQL and
   * bind logic here; nothing runs against the database until a DAO method is called.
   */
  public BatteryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMBattery = new EntityInsertionAdapter<RMBattery>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement with an exception instead
        // of replacing or skipping the row. nullif(?, 0) turns a _id of 0 into NULL, so for an
        // INTEGER PRIMARY KEY column SQLite picks the row id itself, while any other value is
        // stored as given.
        return "INSERT OR ABORT INTO `RMBattery` (`_id`,`id`,`deviceId`,`batteryStartDate`,`batteryEndDate`,`isSuspectBattery`,`idPatient`,`idStudy`,`orgId`,`administeredBy`,`batteryType`,`testVersion`,`interrupted`,`count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMBattery value) {
        // Bound as is; the nullif in the SQL, not this code, decides whether a 0 becomes a new id.
        stmt.bindLong(1, value.get_id());
        // Nullable fields are checked first because bindString and bindLong take non-null values;
        // a null field is written as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDeviceId());
        }
        // The two dates are primitive longs bound with no null check, so these columns always
        // receive a number from this binder.
        stmt.bindLong(4, value.getBatteryStartDate());
        stmt.bindLong(5, value.getBatteryEndDate());
        // isSuspectBattery yields text, not a boolean, so it is stored with bindString and read
        // back later with getString.
        if (value.isSuspectBattery() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isSuspectBattery());
        }
        if (value.getIdPatient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdPatient());
        }
        if (value.getIdStudy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdStudy());
        }
        // orgId and administeredBy are bound straight as integers, with no null branch.
        stmt.bindLong(9, value.getOrgId());
        stmt.bindLong(10, value.getAdministeredBy());
        final String _tmp;
        // The converter's result, not the enum, is what the column holds. A null from the
        // converter is stored as NULL, which later matches no "batteryType = ?" query.
        _tmp = __converters.batteryTypeToString(value.getBatteryType());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getTestVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTestVersion());
        }
        final int _tmp_1;
        // The boolean is stored as 1 for true and 0 for false; the readers below treat any nonzero
        // value as true.
        _tmp_1 = value.getInterrupted() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getCount());
      }
    };
    this.__updateAdapterOfRMBattery = new EntityDeletionOrUpdateAdapter<RMBattery>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including _id, and the fifteenth placeholder finds the row
        // to change. Parameters 1 and 15 both come from get_id, so the update always rewrites _id
        // with the same value it matched on.
        return "UPDATE OR ABORT `RMBattery` SET `_id` = ?,`id` = ?,`deviceId` = ?,`batteryStartDate` = ?,`batteryEndDate` = ?,`isSuspectBattery` = ?,`idPatient` = ?,`idStudy` = ?,`orgId` = ?,`administeredBy` = ?,`batteryType` = ?,`testVersion` = ?,`interrupted` = ?,`count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMBattery value) {
        stmt.bindLong(1, value.get_id());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDeviceId());
        }
        stmt.bindLong(4, value.getBatteryStartDate());
        stmt.bindLong(5, value.getBatteryEndDate());
        if (value.isSuspectBattery() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isSuspectBattery());
        }
        if (value.getIdPatient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdPatient());
        }
        if (value.getIdStudy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdStudy());
        }
        stmt.bindLong(9, value.getOrgId());
        stmt.bindLong(10, value.getAdministeredBy());
        final String _tmp;
        _tmp = __converters.batteryTypeToString(value.getBatteryType());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getTestVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTestVersion());
        }
        final int _tmp_1;
        _tmp_1 = value.getInterrupted() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getCount());
        // The WHERE _id = ? argument. If no row has this _id, the update changes nothing and
        // update returns 0.
        stmt.bindLong(15, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case-sensitive, so rmbattery here names the same table as
        // RMBattery in the insert and update.
        final String _query = "DELETE FROM rmbattery";
        return _query;
      }
    };
  }

  @Override
  public void createBatteries(final List<RMBattery> batteryList) {
    // Room's check that this blocking call is not made inside a suspending (coroutine)
    // transaction; it throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMBattery.insert(batteryList);
      // Marking success before the finally is what makes endTransaction commit; an exception
      // thrown earlier skips this line and the work is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long createBattery(final RMBattery battery) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRMBattery.insertAndReturnId(battery);
      __db.setTransactionSuccessful();
      // The id is returned from inside try, but the finally still runs endTransaction, which
      // commits because success was already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RMBattery battery) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at 0 and adds the adapter's count, so the value returned is exactly the UPDATE's
      // change count.
      int _total = 0;
      _total += __updateAdapterOfRMBattery.handle(battery);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back only in the finally,
    // after endTransaction, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but deleteAll discards it and
      // returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing hands the statement back so the next deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RMBattery> getAll() {
    // Selects every column of every row. With no ORDER BY, the order of the list is left to
    // SQLite.
    final String _sql = "SELECT * FROM rmbattery";
    // Takes a pooled query object sized for zero arguments; it must be released in the finally so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means no cancellation
    // signal, so the cursor reads straight from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. Each lookup throws if its
      // column is missing, so a table lacking any of the fourteen columns fails here rather than
      // partway through the rows. _id and id are different columns: _id is the integer key the
      // update matches on, and id is a separate text value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Presized to the row count, so an empty table gives an empty list, never null.
      final List<RMBattery> _result = new ArrayList<RMBattery>(_cursor.getCount());
      // Each pass reads one row into fresh locals and builds one RMBattery; nothing carries over
      // from the row before.
      while(_cursor.moveToNext()) {
        final RMBattery _item;
        final int _tmp_id;
        // _id is read as an int to match the int first argument of the constructor.
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        // Text and nullable number columns are checked with isNull first, so a stored NULL becomes
        // a Java null instead of whatever the cursor getter returns for it.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        // deviceId uses a boxed Long so that a NULL column can stay null.
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        // The dates are read with no null check, matching the insert side, which always writes a
        // number.
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        // The stored text, or null, is handed to the converter, which decides the resulting
        // BatteryType; this is the reverse of batteryTypeToString in the binders.
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        // Any nonzero value reads as true, so the 1 written by the binders comes back as true and
        // 0 as false.
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        // The constructor takes the values in column order: _id, id, deviceId, the two dates,
        // isSuspectBattery, idPatient, idStudy, orgId, administeredBy, batteryType, testVersion,
        // interrupted, count. Reordering the columns means reordering this call too.
        _item = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws. The query is
      // released last, after the cursor that came from it is closed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMBattery> getAll(final String idPatient, final String batteryType) {
    final String _sql = "SELECT * FROM rmbattery WHERE idPatient = ? AND batteryType = ? ORDER BY batteryEndDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1 in the order they appear in the SQL: 1 is idPatient and 2
    // is batteryType.
    int _argIndex = 1;
    if (idPatient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPatient);
    }
    _argIndex = 2;
    if (batteryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batteryType);
    }
    // The check runs after binding but before the query; binding touches only the pooled query
    // object, not the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Rows arrive already sorted by the query, and adding them in cursor order keeps the newest
      // first. Example: end dates 300, 100 and 200 come back as 300, 200, 100.
      final List<RMBattery> _result = new ArrayList<RMBattery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMBattery _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        _item = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMBattery> getAllByPatient(final String idPatient) {
    final String _sql = "SELECT * FROM rmbattery WHERE idPatient = ? ORDER BY batteryEndDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPatient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPatient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<RMBattery> _result = new ArrayList<RMBattery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMBattery _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        _item = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMBattery> getAllByOrg(final int orgId) {
    final String _sql = "SELECT * FROM rmbattery WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<RMBattery> _result = new ArrayList<RMBattery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMBattery _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        _item = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMBattery getByGuid(final String guid) {
    final String _sql = "SELECT * FROM rmbattery WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final RMBattery _result;
      // moveToFirst is false for an empty result. The method then returns null instead of
      // throwing, so callers must handle a missing battery.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        // Built the same way as a list element in getAll, but only for the first row; any further
        // rows are never read.
        _result = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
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
  public RMBattery getOneById(final int _id) {
    final String _sql = "SELECT * FROM rmbattery WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long, which holds every int value.
    _statement.bindLong(_argIndex, _id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final RMBattery _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        _result = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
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
  public RMBattery getOne(final String idPatient, final String batteryType) {
    final String _sql = "SELECT * FROM rmbattery WHERE idPatient = ? AND batteryType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idPatient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPatient);
    }
    _argIndex = 2;
    if (batteryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batteryType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final RMBattery _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        _result = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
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
  public int getTakenCount(final String idPatient, final String guid) {
    final String _sql = "SELECT COUNT(_id) FROM rmbattery WHERE idPatient = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idPatient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPatient);
    }
    _argIndex = 2;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always produces one row, so this branch normally runs; the 0 in the else branch
      // covers only a cursor with no rows.
      if(_cursor.moveToFirst()) {
        // The count is the only column, so it is read by position 0 rather than by name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMBattery getLastTakenByAssessmentType(final String idPatient, final String guid) {
    final String _sql = "SELECT * FROM rmbattery WHERE idPatient = ? AND id = ? ORDER BY batteryEndDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idPatient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPatient);
    }
    _argIndex = 2;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBatteryStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryStartDate");
      final int _cursorIndexOfBatteryEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryEndDate");
      final int _cursorIndexOfIsSuspectBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectBattery");
      final int _cursorIndexOfIdPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "idPatient");
      final int _cursorIndexOfIdStudy = CursorUtil.getColumnIndexOrThrow(_cursor, "idStudy");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAdministeredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "administeredBy");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfTestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "testVersion");
      final int _cursorIndexOfInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "interrupted");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final RMBattery _result;
      // ORDER BY batteryEndDate DESC puts the latest row first, and LIMIT 1 lets at most one row
      // reach the cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_id_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_id_1 = null;
        } else {
          _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final Long _tmp_deviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_deviceId = null;
        } else {
          _tmp_deviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        }
        final long _tmp_batteryStartDate;
        _tmp_batteryStartDate = _cursor.getLong(_cursorIndexOfBatteryStartDate);
        final long _tmp_batteryEndDate;
        _tmp_batteryEndDate = _cursor.getLong(_cursorIndexOfBatteryEndDate);
        final String _tmp_isSuspectBattery;
        if (_cursor.isNull(_cursorIndexOfIsSuspectBattery)) {
          _tmp_isSuspectBattery = null;
        } else {
          _tmp_isSuspectBattery = _cursor.getString(_cursorIndexOfIsSuspectBattery);
        }
        final String _tmp_idPatient;
        if (_cursor.isNull(_cursorIndexOfIdPatient)) {
          _tmp_idPatient = null;
        } else {
          _tmp_idPatient = _cursor.getString(_cursorIndexOfIdPatient);
        }
        final String _tmp_idStudy;
        if (_cursor.isNull(_cursorIndexOfIdStudy)) {
          _tmp_idStudy = null;
        } else {
          _tmp_idStudy = _cursor.getString(_cursorIndexOfIdStudy);
        }
        final int _tmp_orgId;
        _tmp_orgId = _cursor.getInt(_cursorIndexOfOrgId);
        final int _tmp_administeredBy;
        _tmp_administeredBy = _cursor.getInt(_cursorIndexOfAdministeredBy);
        final BatteryType _tmp_batteryType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _tmp_batteryType = __converters.stringToBatteryType(_tmp_2);
        final String _tmp_testVersion;
        if (_cursor.isNull(_cursorIndexOfTestVersion)) {
          _tmp_testVersion = null;
        } else {
          _tmp_testVersion = _cursor.getString(_cursorIndexOfTestVersion);
        }
        final boolean _tmp_interrupted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInterrupted);
        _tmp_interrupted = _tmp_3 != 0;
        final int _tmp_count;
        _tmp_count = _cursor.getInt(_cursorIndexOfCount);
        _result = new RMBattery(_tmp_id,_tmp_id_1,_tmp_deviceId,_tmp_batteryStartDate,_tmp_batteryEndDate,_tmp_isSuspectBattery,_tmp_idPatient,_tmp_idStudy,_tmp_orgId,_tmp_administeredBy,_tmp_batteryType,_tmp_testVersion,_tmp_interrupted,_tmp_count);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, as in every read here.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, meaning no type converter instances have to be provided to the database
   * from outside; the Converters this class uses comes from its own field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
