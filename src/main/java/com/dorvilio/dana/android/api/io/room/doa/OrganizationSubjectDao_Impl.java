/*
 * Keeps links between a subject, held as a string subjectId, and an organization id in the
 * RMOrganizationSubject table through Room. Writes go through adapters built in the constructor
 * and each runs in its own transaction; delete and update find rows by subjectId, not by the id
 * column. Reads build each object from subjectId and orgId through the constructor, then set id
 * separately with setId$staging_fullRelease. The lookups cover all rows, one organization, a list
 * of subject ids, an organization plus subject pair, and a subject alone.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationSubjectDao_Impl implements OrganizationSubjectDao {
  // Database shared by every adapter, query and transaction below.
  private final RoomDatabase __db;

  // Replacing insert used by createOrgSubject; a conflicting row is overwritten instead of
  // rejected.
  private final EntityInsertionAdapter __insertionAdapterOfRMOrganizationSubject;

  // Aborting insert used only for the batch in createOrgSubjects.
  private final EntityInsertionAdapter __insertionAdapterOfRMOrganizationSubject_1;

  // Deletes by subjectId, so every row holding that subjectId is removed, whatever its orgId or
  // id.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRMOrganizationSubject;

  // Update that finds rows by subjectId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRMOrganizationSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrganizationSubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter with the REPLACE rule.
    this.__insertionAdapterOfRMOrganizationSubject = new EntityInsertionAdapter<RMOrganizationSubject>(__db) {
      @Override
      public String createQuery() {
        // Positions are 1 subjectId, 2 orgId, 3 id; bind below must follow this order.
        return "INSERT OR REPLACE INTO `RMOrganizationSubject` (`subjectId`,`orgId`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganizationSubject value) {
        if (value.getSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectId());
        }
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getId$staging_fullRelease());
      }
    };
    // Second insert adapter, differing from the first only in its conflict rule.
    this.__insertionAdapterOfRMOrganizationSubject_1 = new EntityInsertionAdapter<RMOrganizationSubject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RMOrganizationSubject` (`subjectId`,`orgId`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganizationSubject value) {
        if (value.getSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectId());
        }
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getId$staging_fullRelease());
      }
    };
    this.__deletionAdapterOfRMOrganizationSubject = new EntityDeletionOrUpdateAdapter<RMOrganizationSubject>(__db) {
      @Override
      public String createQuery() {
        // A null subjectId binds NULL, and = NULL matches no row in SQL, so such an object deletes
        // nothing.
        return "DELETE FROM `RMOrganizationSubject` WHERE `subjectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganizationSubject value) {
        if (value.getSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectId());
        }
      }
    };
    this.__updateAdapterOfRMOrganizationSubject = new EntityDeletionOrUpdateAdapter<RMOrganizationSubject>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: the new subjectId, orgId and id, then the subjectId again as the
        // WHERE key.
        return "UPDATE OR ABORT `RMOrganizationSubject` SET `subjectId` = ?,`orgId` = ?,`id` = ? WHERE `subjectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMOrganizationSubject value) {
        if (value.getSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectId());
        }
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getId$staging_fullRelease());
        // Position 4 repeats position 1, so an update never changes a subjectId; only orgId and id
        // change on matching rows. For example, an object with subjectId "s1" and orgId 3 sets
        // orgId to 3 on every row whose subjectId is "s1".
        if (value.getSubjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectId());
        }
      }
    };
    // Shared statement that empties the table, used only by deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so the lowercase name targets RMOrganizationSubject.
        final String _query = "DELETE FROM rmorganizationsubject";
        return _query;
      }
    };
  }

  // No type converter is needed because every column maps to a plain string or integer.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void createOrgSubject(RMOrganizationSubject organizationSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMOrganizationSubject.insert(organizationSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrgSubjects(List<RMOrganizationSubject> organizationSubjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRMOrganizationSubject_1.insert(organizationSubjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(RMOrganizationSubject organizationSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRMOrganizationSubject.handle(organizationSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RMOrganizationSubject organizationSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRMOrganizationSubject.handle(organizationSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even on failure.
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
  public List<RMOrganizationSubject> getAll() {
    final String _sql = "SELECT * FROM rmorganizationsubject";
    // Query object borrowed for zero arguments and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized to the cursor's row count.
      final List<RMOrganizationSubject> _result = new ArrayList<RMOrganizationSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMOrganizationSubject _item;
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        // id is not a constructor argument, so it is set right after construction; without the
        // setter call the object would not carry the stored id.
        _item = new RMOrganizationSubject(_tmpSubjectId,_tmpOrgId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId$staging_fullRelease(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMOrganizationSubject> getAllForOrg(int orgId) {
    final String _sql = "SELECT * FROM rmorganizationsubject WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<RMOrganizationSubject> _result = new ArrayList<RMOrganizationSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMOrganizationSubject _item;
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _item = new RMOrganizationSubject(_tmpSubjectId,_tmpOrgId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId$staging_fullRelease(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMOrganizationSubject> getAllWithIds(List<String> subjectIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM rmorganizationsubject WHERE subjectId IN (");
    final int _inputSize = subjectIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : subjectIds) {
      // A null element binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The position advances once per element, so each id lands on its own placeholder.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<RMOrganizationSubject> _result = new ArrayList<RMOrganizationSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMOrganizationSubject _item_1;
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _item_1 = new RMOrganizationSubject(_tmpSubjectId,_tmpOrgId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId$staging_fullRelease(_tmpId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMOrganizationSubject getOne(int id, String subjectid) {
    final String _sql = "SELECT * FROM rmorganizationsubject WHERE orgId = ? AND subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The second placeholder takes the subject id.
    _argIndex = 2;
    if (subjectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final RMOrganizationSubject _result;
      // Only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _result = new RMOrganizationSubject(_tmpSubjectId,_tmpOrgId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId$staging_fullRelease(_tmpId);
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
  public RMOrganizationSubject getOneBySubjectId(String subjectid) {
    // Matches on subjectId alone; if that subject is linked to several organizations, only the
    // first row the cursor returns is mapped.
    final String _sql = "SELECT * FROM rmorganizationsubject WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subjectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final RMOrganizationSubject _result;
      if(_cursor.moveToFirst()) {
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        final int _tmpOrgId;
        _tmpOrgId = _cursor.getInt(_cursorIndexOfOrgId);
        _result = new RMOrganizationSubject(_tmpSubjectId,_tmpOrgId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId$staging_fullRelease(_tmpId);
      } else {
        // No row has that subjectId, so the result is null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
