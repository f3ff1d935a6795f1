/*
 * Stores and reads organization rows in the SQLite table RMOrganization through Room, mapping the
 * eight properties of RMOrganization to columns in one fixed order. The constructor builds one
 * prepared-statement adapter per kind of write: replacing insert, aborting insert, delete by id,
 * update by id and delete all. Each public write wraps its adapter call in a transaction on the
 * shared database. The two reads run SELECTs, look up column positions by name and rebuild objects
 * through the eight-argument constructor, turning the nullable integer columns back into Boolean.
 * Every public method except getRequiredConverters first asserts it is not inside a suspending
 * transaction.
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

import com.dorvilio.dana.android.api.io.models.android.RMOrganization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
  // Database that every adapter and query below is bound to; every transaction in this class
  // begins and ends on it.
  private final RoomDatabase __db;

  // Single-row insert used by createOrganization; its REPLACE conflict rule overwrites a row that
  // clashes, such as one with the same id, instead of rejecting it.
  private final EntityInsertionAdapter __insertionAdapterOfRMOrganization;

  // Insert used only by createOrganizations; with OR ABORT a clashing row makes the statement fail
  // and the insert call throw.
  private final EntityInsertionAdapter __insertionAdapterOfRMOrganization_1;

  // Deletes by primary key alone: bind reads only the id, so the other field values on the passed
  // object are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRMOrganization;

  // Update keyed on id; every other column is overwritten from the passed object, nulls included.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRMOrganization;

  // Shared statement that empties the table; deleteAll acquires it and hands it back around each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every write adapter against the given database, so all writes run on its connection and
  // its transactions.
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMOrganization = new EntityInsertionAdapter<RMOrganization>(__db) {
      @Override
      public String createQuery() {
        // This column list fixes bind positions 1 to 8 used in bind below; adding or reordering a
        // column means changing both the list and every index after it.
        return "INSERT OR REPLACE INTO `RMOrganization` (`id`,`orgName`,`disallowSubjectViewResult`,`hideAssessments`,`restrictEdits`,`hideIndividualTest`,`isPhq9Enabled`,`resellerId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganization value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getDisallowSubjectViewResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisallowSubjectViewResult());
        }
        if (value.getHideAssessments() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHideAssessments());
        }
        if (value.getRestrictEdits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRestrictEdits());
        }
        // The Boolean is first turned into a nullable Integer so that null stays NULL in the
        // column instead of becoming 0.
        final Integer _tmp;
        if (value.getHideIndividualTest() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHideIndividualTest() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isPhq9Enabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPhq9Enabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // resellerId takes position 8, the last ? in the VALUES list.
        if (value.getResellerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResellerId());
        }
      }
    };
    // Second insert adapter over the same table, differing from the first only in its conflict
    // rule.
    this.__insertionAdapterOfRMOrganization_1 = new EntityInsertionAdapter<RMOrganization>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bind order as the replacing insert above.
        return "INSERT OR ABORT INTO `RMOrganization` (`id`,`orgName`,`disallowSubjectViewResult`,`hideAssessments`,`restrictEdits`,`hideIndividualTest`,`isPhq9Enabled`,`resellerId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganization value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getDisallowSubjectViewResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisallowSubjectViewResult());
        }
        if (value.getHideAssessments() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHideAssessments());
        }
        if (value.getRestrictEdits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRestrictEdits());
        }
        final Integer _tmp;
        if (value.getHideIndividualTest() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHideIndividualTest() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isPhq9Enabled() == null) {
          _tmp_1= null;
        } else {
          _tmp_1 = value.isPhq9Enabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getResellerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResellerId());
        }
      }
    };
    // Delete adapter; handle runs this statement once per object passed in.
    this.__deletionAdapterOfRMOrganization = new EntityDeletionOrUpdateAdapter<RMOrganization>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only.
        return "DELETE FROM `RMOrganization` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganization value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter; its statement needs one more bound value than the insert, for the WHERE key.
    this.__updateAdapterOfRMOrganization = new EntityDeletionOrUpdateAdapter<RMOrganization>(__db) {
      @Override
      public String createQuery() {
        // The SET list holds eight placeholders and the WHERE clause a ninth, so bind fills
        // positions 1 to 9.
        return "UPDATE OR ABORT `RMOrganization` SET `id` = ?,`orgName` = ?,`disallowSubjectViewResult` = ?,`hideAssessments` = ?,`restrictEdits` = ?,`hideIndividualTest` = ?,`isPhq9Enabled` = ?,`resellerId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganization value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getDisallowSubjectViewResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisallowSubjectViewResult());
        }
        if (value.getHideAssessments() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHideAssessments());
        }
        if (value.getRestrictEdits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRestrictEdits());
        }
        final Integer _tmp;
        if (value.getHideIndividualTest() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHideIndividualTest() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isPhq9Enabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPhq9Enabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getResellerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResellerId());
        }
        // Position 9 is the WHERE key. Because the same getId() also fills position 1, the update
        // rewrites the row with that id and never changes an id; for id 7, 7 is bound at both 1
        // and 9. An id not in the table changes nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is unquoted and lowercase; SQLite table names ignore case, so this still
        // targets RMOrganization.
        final String _query = "DELETE FROM rmorganization";
        return _query;
      }
    };
  }

  // No type converter is needed because the Boolean fields are converted inline in the binders and
  // in the reads.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void createOrganization(RMOrganization organization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMOrganization.insert(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrganizations(List<RMOrganization> organizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMOrganization_1.insert(organizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(RMOrganization organization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRMOrganization.handle(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RMOrganization organization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRMOrganization.handle(organization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction in
    // finally, so it is handed back even if the delete throws.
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
  public List<RMOrganization> getAll() {
    final String _sql = "SELECT * FROM rmorganization";
    // Borrows a query object sized for zero arguments; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; the lookup throws if a
      // column is absent, so a table missing any of these eight columns fails here instead of
      // reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfDisallowSubjectViewResult = CursorUtil.getColumnIndexOrThrow(_cursor, "disallowSubjectViewResult");
      final int _cursorIndexOfHideAssessments = CursorUtil.getColumnIndexOrThrow(_cursor, "hideAssessments");
      final int _cursorIndexOfRestrictEdits = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictEdits");
      final int _cursorIndexOfHideIndividualTest = CursorUtil.getColumnIndexOrThrow(_cursor, "hideIndividualTest");
      final int _cursorIndexOfIsPhq9Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhq9Enabled");
      final int _cursorIndexOfResellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "resellerId");
      // The list is presized to the cursor's row count.
      final List<RMOrganization> _result = new ArrayList<RMOrganization>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMOrganization _item;
        final int _tmpId;
        // id is read with no null check because it is held in a primitive int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        final String _tmpDisallowSubjectViewResult;
        if (_cursor.isNull(_cursorIndexOfDisallowSubjectViewResult)) {
          _tmpDisallowSubjectViewResult = null;
        } else {
          _tmpDisallowSubjectViewResult = _cursor.getString(_cursorIndexOfDisallowSubjectViewResult);
        }
        final String _tmpHideAssessments;
        if (_cursor.isNull(_cursorIndexOfHideAssessments)) {
          _tmpHideAssessments = null;
        } else {
          _tmpHideAssessments = _cursor.getString(_cursorIndexOfHideAssessments);
        }
        final String _tmpRestrictEdits;
        if (_cursor.isNull(_cursorIndexOfRestrictEdits)) {
          _tmpRestrictEdits = null;
        } else {
          _tmpRestrictEdits = _cursor.getString(_cursorIndexOfRestrictEdits);
        }
        final Boolean _tmpHideIndividualTest;
        final Integer _tmp;
        // Reverses the Boolean encoding: NULL gives null, 0 gives false and any other integer
        // gives true, so a stored 2 reads back as TRUE.
        if (_cursor.isNull(_cursorIndexOfHideIndividualTest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideIndividualTest);
        }
        // The Integer stage keeps NULL apart from 0; reading with getInt alone would turn NULL
        // into false.
        if (_tmp == null) {
          _tmpHideIndividualTest = null;
        } else {
          final boolean _tmp_1;
          _tmp_1 = _tmp != 0;
          _tmpHideIndividualTest = _tmp_1;
        }
        final Boolean _tmpIsPhq9Enabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPhq9Enabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhq9Enabled);
        }
        if (_tmp_2 == null) {
          _tmpIsPhq9Enabled = null;
        } else {
          final boolean _tmp_3;
          _tmp_3 = _tmp_2 != 0;
          _tmpIsPhq9Enabled = _tmp_3;
        }
        final String _tmpResellerId;
        if (_cursor.isNull(_cursorIndexOfResellerId)) {
          _tmpResellerId = null;
        } else {
          _tmpResellerId = _cursor.getString(_cursorIndexOfResellerId);
        }
        // Arguments follow the same order as the column list used by the writes.
        _item = new RMOrganization(_tmpId,_tmpOrgName,_tmpDisallowSubjectViewResult,_tmpHideAssessments,_tmpRestrictEdits,_tmpHideIndividualTest,_tmpIsPhq9Enabled,_tmpResellerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMOrganization getOneById(int orgId) {
    final String _sql = "SELECT * FROM rmorganization WHERE id = ?";
    // One argument slot, filled at position 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfDisallowSubjectViewResult = CursorUtil.getColumnIndexOrThrow(_cursor, "disallowSubjectViewResult");
      final int _cursorIndexOfHideAssessments = CursorUtil.getColumnIndexOrThrow(_cursor, "hideAssessments");
      final int _cursorIndexOfRestrictEdits = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictEdits");
      final int _cursorIndexOfHideIndividualTest = CursorUtil.getColumnIndexOrThrow(_cursor, "hideIndividualTest");
      final int _cursorIndexOfIsPhq9Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhq9Enabled");
      final int _cursorIndexOfResellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "resellerId");
      final RMOrganization _result;
      // Only moveToFirst is used, so a single row is read even if more matched.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        final String _tmpDisallowSubjectViewResult;
        if (_cursor.isNull(_cursorIndexOfDisallowSubjectViewResult)) {
          _tmpDisallowSubjectViewResult = null;
        } else {
          _tmpDisallowSubjectViewResult = _cursor.getString(_cursorIndexOfDisallowSubjectViewResult);
        }
        final String _tmpHideAssessments;
        if (_cursor.isNull(_cursorIndexOfHideAssessments)) {
          _tmpHideAssessments = null;
        } else {
          _tmpHideAssessments = _cursor.getString(_cursorIndexOfHideAssessments);
        }
        final String _tmpRestrictEdits;
        if (_cursor.isNull(_cursorIndexOfRestrictEdits)) {
          _tmpRestrictEdits = null;
        } else {
          _tmpRestrictEdits = _cursor.getString(_cursorIndexOfRestrictEdits);
        }
        final Boolean _tmpHideIndividualTest;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHideIndividualTest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideIndividualTest);
        }
        if (_tmp == null) {
          _tmpHideIndividualTest = null;
        } else {
          final boolean _tmp_1;
          _tmp_1 = _tmp != 0;
          _tmpHideIndividualTest = _tmp_1;
        }
        final Boolean _tmpIsPhq9Enabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPhq9Enabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhq9Enabled);
        }
        if (_tmp_2 == null) {
          _tmpIsPhq9Enabled = null;
        } else {
          final boolean _tmp_3;
          _tmp_3 = _tmp_2 != 0;
          _tmpIsPhq9Enabled = _tmp_3;
        }
        final String _tmpResellerId;
        if (_cursor.isNull(_cursorIndexOfResellerId)) {
          _tmpResellerId = null;
        } else {
          _tmpResellerId = _cursor.getString(_cursorIndexOfResellerId);
        }
        _result = new RMOrganization(_tmpId,_tmpOrgName,_tmpDisallowSubjectViewResult,_tmpHideAssessments,_tmpRestrictEdits,_tmpHideIndividualTest,_tmpIsPhq9Enabled,_tmpResellerId);
      } else {
        // No row has that id, so the caller receives null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
