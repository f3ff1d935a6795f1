/*
 * Persists and reads RMBatteryType rows in the RMBatteryType SQLite table through Room. Writes go
 * through one of three adapters: a replacing single insert, an aborting batch insert, or an update
 * matched on id. Each write is wrapped in a begin/commit/end transaction so that a failure leaves
 * nothing half written. Reads fill a pooled RoomSQLiteQuery, run it, find each column by name and
 * build RMBatteryType objects with the nine-argument constructor, and they always close the cursor
 * and release the query. The Dana field is stored as the text of its constant name and converted
 * both ways by two private switch methods, which throw on any value they do not list.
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

import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatteryTypeDao_Impl implements BatteryTypeDao {
  // Database that every statement and query here runs against; it also provides the transaction
  // calls that each write method pairs up.
  private final RoomDatabase __db;

  // Adapter used only by createBatteryType; its statement replaces a conflicting row instead of
  // failing.
  private final EntityInsertionAdapter<RMBatteryType> __insertionAdapterOfRMBatteryType;

  // Adapter used only by createBatteryTypes; same columns as the adapter above, but a conflict
  // aborts the statement.
  private final EntityInsertionAdapter<RMBatteryType> __insertionAdapterOfRMBatteryType_1;

  // Adapter used only by update; it binds the whole row plus the id for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RMBatteryType> __updateAdapterOfRMBatteryType;

  // One DELETE statement shared by deleteAll and removeAll; each use must acquire it and then
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters are built once here and reused for every call, so the SQL text they return must
  // not change between calls.
  public BatteryTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMBatteryType = new EntityInsertionAdapter<RMBatteryType>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing key or unique value deletes the
        // old row and takes its place, so calling createBatteryType twice with the same id leaves
        // one row holding the second object's values.
        return "INSERT OR REPLACE INTO `RMBatteryType` (`id`,`verDana`,`batteryName`,`isBattery`,`danaBattery`,`isCareGiver`,`batteryOrder`,`hideOnAssessmentList`,`archived`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMBatteryType value) {
        // Placeholders are 1-based and follow the column order in createQuery. Nullable strings
        // bind NULL explicitly because Android's bindString rejects a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVerDana() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVerDana());
        }
        if (value.getBatteryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBatteryName());
        }
        // The int-valued fields are primitives, so they are bound as longs without a null check;
        // every stored row has a number in columns 4 and 6 to 9.
        stmt.bindLong(4, value.isBattery());
        final String _tmp;
        // A null Dana becomes null here and is stored as NULL. Any non-null constant is stored as
        // its own name, for example Dana.PHQ9 as "PHQ9".
        _tmp = __Dana_enumToString(value.getDanaBattery());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.isCareGiver());
        stmt.bindLong(7, value.getBatteryOrder());
        stmt.bindLong(8, value.getHideOnAssessmentList());
        stmt.bindLong(9, value.getArchived());
      }
    };
    this.__insertionAdapterOfRMBatteryType_1 = new EntityInsertionAdapter<RMBatteryType>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a key clash throws from the insert. Inside createBatteryTypes that skips
        // setTransactionSuccessful, so every row of the batch is rolled back, not only the
        // clashing one.
        return "INSERT OR ABORT INTO `RMBatteryType` (`id`,`verDana`,`batteryName`,`isBattery`,`danaBattery`,`isCareGiver`,`batteryOrder`,`hideOnAssessmentList`,`archived`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMBatteryType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVerDana() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVerDana());
        }
        if (value.getBatteryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBatteryName());
        }
        stmt.bindLong(4, value.isBattery());
        final String _tmp;
        _tmp = __Dana_enumToString(value.getDanaBattery());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.isCareGiver());
        stmt.bindLong(7, value.getBatteryOrder());
        stmt.bindLong(8, value.getHideOnAssessmentList());
        stmt.bindLong(9, value.getArchived());
      }
    };
    this.__updateAdapterOfRMBatteryType = new EntityDeletionOrUpdateAdapter<RMBatteryType>(__db) {
      @Override
      public String createQuery() {
        // The SET list also writes id back to the value it matches on, so the key stays the same.
        // The row to change is chosen only by the tenth placeholder.
        return "UPDATE OR ABORT `RMBatteryType` SET `id` = ?,`verDana` = ?,`batteryName` = ?,`isBattery` = ?,`danaBattery` = ?,`isCareGiver` = ?,`batteryOrder` = ?,`hideOnAssessmentList` = ?,`archived` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMBatteryType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVerDana() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVerDana());
        }
        if (value.getBatteryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBatteryName());
        }
        stmt.bindLong(4, value.isBattery());
        final String _tmp;
        _tmp = __Dana_enumToString(value.getDanaBattery());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.isCareGiver());
        stmt.bindLong(7, value.getBatteryOrder());
        stmt.bindLong(8, value.getHideOnAssessmentList());
        stmt.bindLong(9, value.getArchived());
        // Tenth placeholder is the WHERE key. A null id binds NULL, and since `id = NULL` is never
        // true in SQL, such an update changes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM rmbatterytype";
        return _query;
      }
    };
  }

  // Maps each listed constant to text that spells its name exactly, returns null for null, and
  // throws IllegalArgumentException through default for any constant not listed. If Dana gains a
  // constant, a case must be added here and in __Dana_stringToEnum, or writes of that value fail.
  private String __Dana_enumToString(Dana _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case SRT:
      return "SRT";
      case PRT:
      return "PRT";
      case GNG:
      return "GNG";
      case CS:
      return "CS";
      case MS:
      return "MS";
      case MTS:
      return "MTS";
      case SP:
      return "SP";
      case SSS:
      return "SSS";
      case PHQ8:
      return "PHQ8";
      case PHQ9:
      return "PHQ9";
      case PCPTSD:
      return "PCPTSD";
      case ISI:
      return "ISI";
      case PCLC:
      return "PCLC";
      case PSQI:
      return "PSQI";
      case EMA:
      return "EMA";
      case GAD7:
      return "GAD7";
      case PEG3:
      return "PEG3";
      case MDQ:
      return "MDQ";
      case ASRS:
      return "ASRS";
      case PELION:
      return "PELION";
      case RAPID:
      return "RAPID";
      case BRIEF:
      return "BRIEF";
      case STANDARD:
      return "STANDARD";
      case BRAIN_VITAL:
      return "BRAIN_VITAL";
      case IN_CLINIC:
      return "IN_CLINIC";
      case CG_BRAIN_VITAL:
      return "CG_BRAIN_VITAL";
      case CG_BRAIN_VITAL_ALT:
      return "CG_BRAIN_VITAL_ALT";
      case STANDARD_NO_PSYCH:
      return "STANDARD_NO_PSYCH";
      case IN_CLINIC_PHQ9:
      return "IN_CLINIC_PHQ9";
      case BRAIN_VITAL_AND_EMA:
      return "BRAIN_VITAL_AND_EMA";
      case NASA_STANDARD_EMA:
      return "NASA_STANDARD_EMA";
      case BRAIN_VITAL_TAVNS_1:
      return "BRAIN_VITAL_TAVNS_1";
      case BRAIN_VITAL_TAVNS_2:
      return "BRAIN_VITAL_TAVNS_2";
      case BRAIN_VITAL_TAVNS_3:
      return "BRAIN_VITAL_TAVNS_3";
      case BRAIN_VITAL_PHQ9:
      return "BRAIN_VITAL_PHQ9";
      case BRAIN_VITAL_GAD:
      return "BRAIN_VITAL_GAD";
      case BRAIN_VITAL_PEG:
      return "BRAIN_VITAL_PEG";
      case BRAIN_VITAL_ASRS:
      return "BRAIN_VITAL_ASRS";
      case BRAIN_VITAL_ISI:
      return "BRAIN_VITAL_ISI";
      case BRAIN_VITAL_PHQ8:
      return "BRAIN_VITAL_PHQ8";
      case USER:
      return "USER";
      case TIME:
      return "TIME";
      // Reached only for a Dana constant missing from the cases above; the exception leaves the
      // caller's transaction uncommitted.
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Inverse of __Dana_enumToString. Matching is exact and case-sensitive, so "PHQ9" maps to
  // Dana.PHQ9 while "phq9" throws, and a null column value maps to null.
  private Dana __Dana_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "SRT":
      return Dana.SRT;
      case "PRT":
      return Dana.PRT;
      case "GNG":
      return Dana.GNG;
      case "CS":
      return Dana.CS;
      case "MS":
      return Dana.MS;
      case "MTS":
      return Dana.MTS;
      case "SP":
      return Dana.SP;
      case "SSS":
      return Dana.SSS;
      case "PHQ8":
      return Dana.PHQ8;
      case "PHQ9":
      return Dana.PHQ9;
      case "PCPTSD":
      return Dana.PCPTSD;
      case "ISI":
      return Dana.ISI;
      case "PCLC":
      return Dana.PCLC;
      case "PSQI":
      return Dana.PSQI;
      case "EMA":
      return Dana.EMA;
      case "GAD7":
      return Dana.GAD7;
      case "PEG3":
      return Dana.PEG3;
      case "MDQ":
      return Dana.MDQ;
      case "ASRS":
      return Dana.ASRS;
      case "PELION":
      return Dana.PELION;
      case "RAPID":
      return Dana.RAPID;
      case "BRIEF":
      return Dana.BRIEF;
      case "STANDARD":
      return Dana.STANDARD;
      case "BRAIN_VITAL":
      return Dana.BRAIN_VITAL;
      case "IN_CLINIC":
      return Dana.IN_CLINIC;
      case "CG_BRAIN_VITAL":
      return Dana.CG_BRAIN_VITAL;
      case "CG_BRAIN_VITAL_ALT":
      return Dana.CG_BRAIN_VITAL_ALT;
      case "STANDARD_NO_PSYCH":
      return Dana.STANDARD_NO_PSYCH;
      case "IN_CLINIC_PHQ9":
      return Dana.IN_CLINIC_PHQ9;
      case "BRAIN_VITAL_AND_EMA":
      return Dana.BRAIN_VITAL_AND_EMA;
      case "NASA_STANDARD_EMA":
      return Dana.NASA_STANDARD_EMA;
      case "BRAIN_VITAL_TAVNS_1":
      return Dana.BRAIN_VITAL_TAVNS_1;
      case "BRAIN_VITAL_TAVNS_2":
      return Dana.BRAIN_VITAL_TAVNS_2;
      case "BRAIN_VITAL_TAVNS_3":
      return Dana.BRAIN_VITAL_TAVNS_3;
      case "BRAIN_VITAL_PHQ9":
      return Dana.BRAIN_VITAL_PHQ9;
      case "BRAIN_VITAL_GAD":
      return Dana.BRAIN_VITAL_GAD;
      case "BRAIN_VITAL_PEG":
      return Dana.BRAIN_VITAL_PEG;
      case "BRAIN_VITAL_ASRS":
      return Dana.BRAIN_VITAL_ASRS;
      case "BRAIN_VITAL_ISI":
      return Dana.BRAIN_VITAL_ISI;
      case "BRAIN_VITAL_PHQ8":
      return Dana.BRAIN_VITAL_PHQ8;
      case "USER":
      return Dana.USER;
      case "TIME":
      return Dana.TIME;
      default:
      // Because every read method calls this, a single row with unlisted danaBattery text makes
      // the whole query throw, including list queries such as getAll.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // This DAO relies on no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void createBatteryType(RMBatteryType batteryType) {
    // Fails fast when the call is made from inside a coroutine-style suspending transaction, where
    // this blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the insert back.
      __insertionAdapterOfRMBatteryType.insert(batteryType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createBatteryTypes(List<RMBatteryType> batteries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted one by one in list order within the same transaction. For a list of
      // three where the second clashes, the exception means none of the three stay saved.
      __insertionAdapterOfRMBatteryType_1.insert(batteries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RMBatteryType batteryType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here. An object whose id
      // matches no row gives 0 and the call still returns normally.
      __updateAdapterOfRMBatteryType.handle(batteryType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RMBatteryType getByAbbreviation(String abbr) {
    // Matches the raw danaBattery text, so abbr must spell the stored name exactly, such as
    // "PHQ9". No LIMIT is applied and only the first returned row is used.
    final String _sql = "SELECT * FROM rmbatterytype WHERE danaBattery = ?";
    // Pooled query with one argument slot; it is handed back to the pool by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null abbr binds NULL, which equality never matches, so the method returns null.
    if (abbr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, abbr);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly without being copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVerDana = CursorUtil.getColumnIndexOrThrow(_cursor, "verDana");
      final int _cursorIndexOfBatteryName = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryName");
      final int _cursorIndexOfIsBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isBattery");
      final int _cursorIndexOfDanaBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "danaBattery");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfBatteryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOrder");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final RMBatteryType _result;
      // Only the first row is read; an empty result makes the method return null, not an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVerDana;
        if (_cursor.isNull(_cursorIndexOfVerDana)) {
          _tmpVerDana = null;
        } else {
          _tmpVerDana = _cursor.getString(_cursorIndexOfVerDana);
        }
        final String _tmpBatteryName;
        if (_cursor.isNull(_cursorIndexOfBatteryName)) {
          _tmpBatteryName = null;
        } else {
          _tmpBatteryName = _cursor.getString(_cursorIndexOfBatteryName);
        }
        final int _tmpIsBattery;
        // getInt reads a NULL integer column as 0.
        _tmpIsBattery = _cursor.getInt(_cursorIndexOfIsBattery);
        final Dana _tmpDanaBattery;
        // A NULL danaBattery is read as null and stays null through the conversion; unknown text
        // throws.
        _tmpDanaBattery = __Dana_stringToEnum(_cursor.getString(_cursorIndexOfDanaBattery));
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpBatteryOrder;
        _tmpBatteryOrder = _cursor.getInt(_cursorIndexOfBatteryOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        _result = new RMBatteryType(_tmpId,_tmpVerDana,_tmpBatteryName,_tmpIsBattery,_tmpDanaBattery,_tmpIsCareGiver,_tmpBatteryOrder,_tmpHideOnAssessmentList,_tmpArchived);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both normal return and exception: the cursor is closed first, then the query goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // no other caller can reuse it while the delete is still in progress.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing is required so the shared statement can be handed out again on a later call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public RMBatteryType getOneByName(String name) {
    // Several rows may share a name. With no ORDER BY, which one comes first depends on SQLite, so
    // the returned row is not guaranteed to be the same across calls.
    final String _sql = "SELECT * FROM rmbatterytype WHERE batteryName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      // A null name never matches, so the result is null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVerDana = CursorUtil.getColumnIndexOrThrow(_cursor, "verDana");
      final int _cursorIndexOfBatteryName = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryName");
      final int _cursorIndexOfIsBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isBattery");
      final int _cursorIndexOfDanaBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "danaBattery");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfBatteryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOrder");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final RMBatteryType _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVerDana;
        if (_cursor.isNull(_cursorIndexOfVerDana)) {
          _tmpVerDana = null;
        } else {
          _tmpVerDana = _cursor.getString(_cursorIndexOfVerDana);
        }
        final String _tmpBatteryName;
        if (_cursor.isNull(_cursorIndexOfBatteryName)) {
          _tmpBatteryName = null;
        } else {
          _tmpBatteryName = _cursor.getString(_cursorIndexOfBatteryName);
        }
        final int _tmpIsBattery;
        _tmpIsBattery = _cursor.getInt(_cursorIndexOfIsBattery);
        final Dana _tmpDanaBattery;
        _tmpDanaBattery = __Dana_stringToEnum(_cursor.getString(_cursorIndexOfDanaBattery));
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpBatteryOrder;
        _tmpBatteryOrder = _cursor.getInt(_cursorIndexOfBatteryOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        _result = new RMBatteryType(_tmpId,_tmpVerDana,_tmpBatteryName,_tmpIsBattery,_tmpDanaBattery,_tmpIsCareGiver,_tmpBatteryOrder,_tmpHideOnAssessmentList,_tmpArchived);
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
  public RMBatteryType queryById(String id) {
    // LIMIT 1 stops after the first match; a missing or null id returns null.
    final String _sql = "SELECT * FROM rmbatterytype WHERE id = ? LIMIT 1";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVerDana = CursorUtil.getColumnIndexOrThrow(_cursor, "verDana");
      final int _cursorIndexOfBatteryName = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryName");
      final int _cursorIndexOfIsBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isBattery");
      final int _cursorIndexOfDanaBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "danaBattery");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfBatteryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOrder");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final RMBatteryType _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVerDana;
        if (_cursor.isNull(_cursorIndexOfVerDana)) {
          _tmpVerDana = null;
        } else {
          _tmpVerDana = _cursor.getString(_cursorIndexOfVerDana);
        }
        final String _tmpBatteryName;
        if (_cursor.isNull(_cursorIndexOfBatteryName)) {
          _tmpBatteryName = null;
        } else {
          _tmpBatteryName = _cursor.getString(_cursorIndexOfBatteryName);
        }
        final int _tmpIsBattery;
        _tmpIsBattery = _cursor.getInt(_cursorIndexOfIsBattery);
        final Dana _tmpDanaBattery;
        _tmpDanaBattery = __Dana_stringToEnum(_cursor.getString(_cursorIndexOfDanaBattery));
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpBatteryOrder;
        _tmpBatteryOrder = _cursor.getInt(_cursorIndexOfBatteryOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        _result = new RMBatteryType(_tmpId,_tmpVerDana,_tmpBatteryName,_tmpIsBattery,_tmpDanaBattery,_tmpIsCareGiver,_tmpBatteryOrder,_tmpHideOnAssessmentList,_tmpArchived);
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
  public void removeAll() {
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

  @Override
  public List<RMBatteryType> getInOrder() {
    // Sorted by batteryOrder ascending, so stored orders 3, 1, 2 come back as 1, 2, 3. Rows with
    // the same order value come back in no fixed order.
    final String _sql = "SELECT * FROM rmbatterytype ORDER BY batteryOrder ASC";
    // No argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVerDana = CursorUtil.getColumnIndexOrThrow(_cursor, "verDana");
      final int _cursorIndexOfBatteryName = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryName");
      final int _cursorIndexOfIsBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isBattery");
      final int _cursorIndexOfDanaBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "danaBattery");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfBatteryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOrder");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      // The list is sized to the row count up front so that adding the rows does not resize it.
      final List<RMBatteryType> _result = new ArrayList<RMBatteryType>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in turn. An empty
      // table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final RMBatteryType _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVerDana;
        if (_cursor.isNull(_cursorIndexOfVerDana)) {
          _tmpVerDana = null;
        } else {
          _tmpVerDana = _cursor.getString(_cursorIndexOfVerDana);
        }
        final String _tmpBatteryName;
        if (_cursor.isNull(_cursorIndexOfBatteryName)) {
          _tmpBatteryName = null;
        } else {
          _tmpBatteryName = _cursor.getString(_cursorIndexOfBatteryName);
        }
        final int _tmpIsBattery;
        _tmpIsBattery = _cursor.getInt(_cursorIndexOfIsBattery);
        final Dana _tmpDanaBattery;
        _tmpDanaBattery = __Dana_stringToEnum(_cursor.getString(_cursorIndexOfDanaBattery));
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpBatteryOrder;
        _tmpBatteryOrder = _cursor.getInt(_cursorIndexOfBatteryOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        _item = new RMBatteryType(_tmpId,_tmpVerDana,_tmpBatteryName,_tmpIsBattery,_tmpDanaBattery,_tmpIsCareGiver,_tmpBatteryOrder,_tmpHideOnAssessmentList,_tmpArchived);
        // Each row becomes a new object, and the objects keep the cursor's order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMBatteryType> getAllByName(String name) {
    // Same filter as getOneByName, but every matching row is returned; no match or a null name
    // gives an empty list.
    final String _sql = "SELECT * FROM rmbatterytype WHERE batteryName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVerDana = CursorUtil.getColumnIndexOrThrow(_cursor, "verDana");
      final int _cursorIndexOfBatteryName = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryName");
      final int _cursorIndexOfIsBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isBattery");
      final int _cursorIndexOfDanaBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "danaBattery");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfBatteryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOrder");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final List<RMBatteryType> _result = new ArrayList<RMBatteryType>(_cursor.getCount());
      // Rows come back in whatever order SQLite yields, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final RMBatteryType _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVerDana;
        if (_cursor.isNull(_cursorIndexOfVerDana)) {
          _tmpVerDana = null;
        } else {
          _tmpVerDana = _cursor.getString(_cursorIndexOfVerDana);
        }
        final String _tmpBatteryName;
        if (_cursor.isNull(_cursorIndexOfBatteryName)) {
          _tmpBatteryName = null;
        } else {
          _tmpBatteryName = _cursor.getString(_cursorIndexOfBatteryName);
        }
        final int _tmpIsBattery;
        _tmpIsBattery = _cursor.getInt(_cursorIndexOfIsBattery);
        final Dana _tmpDanaBattery;
        _tmpDanaBattery = __Dana_stringToEnum(_cursor.getString(_cursorIndexOfDanaBattery));
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpBatteryOrder;
        _tmpBatteryOrder = _cursor.getInt(_cursorIndexOfBatteryOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        _item = new RMBatteryType(_tmpId,_tmpVerDana,_tmpBatteryName,_tmpIsBattery,_tmpDanaBattery,_tmpIsCareGiver,_tmpBatteryOrder,_tmpHideOnAssessmentList,_tmpArchived);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMBatteryType> getAll() {
    // Returns every row in no guaranteed order; use getInOrder when batteryOrder sequence matters.
    final String _sql = "SELECT * FROM rmbatterytype";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVerDana = CursorUtil.getColumnIndexOrThrow(_cursor, "verDana");
      final int _cursorIndexOfBatteryName = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryName");
      final int _cursorIndexOfIsBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "isBattery");
      final int _cursorIndexOfDanaBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "danaBattery");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfBatteryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOrder");
      final int _cursorIndexOfHideOnAssessmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "hideOnAssessmentList");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final List<RMBatteryType> _result = new ArrayList<RMBatteryType>(_cursor.getCount());
      // An unknown danaBattery text in any row throws here, and the rows read so far are
      // discarded.
      while(_cursor.moveToNext()) {
        final RMBatteryType _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVerDana;
        if (_cursor.isNull(_cursorIndexOfVerDana)) {
          _tmpVerDana = null;
        } else {
          _tmpVerDana = _cursor.getString(_cursorIndexOfVerDana);
        }
        final String _tmpBatteryName;
        if (_cursor.isNull(_cursorIndexOfBatteryName)) {
          _tmpBatteryName = null;
        } else {
          _tmpBatteryName = _cursor.getString(_cursorIndexOfBatteryName);
        }
        final int _tmpIsBattery;
        _tmpIsBattery = _cursor.getInt(_cursorIndexOfIsBattery);
        final Dana _tmpDanaBattery;
        _tmpDanaBattery = __Dana_stringToEnum(_cursor.getString(_cursorIndexOfDanaBattery));
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpBatteryOrder;
        _tmpBatteryOrder = _cursor.getInt(_cursorIndexOfBatteryOrder);
        final int _tmpHideOnAssessmentList;
        _tmpHideOnAssessmentList = _cursor.getInt(_cursorIndexOfHideOnAssessmentList);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        _item = new RMBatteryType(_tmpId,_tmpVerDana,_tmpBatteryName,_tmpIsBattery,_tmpDanaBattery,_tmpIsCareGiver,_tmpBatteryOrder,_tmpHideOnAssessmentList,_tmpArchived);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
