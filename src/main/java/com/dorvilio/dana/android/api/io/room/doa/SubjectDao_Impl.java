/*
 * Keeps subject records in the RMSubject table through Room, blocking the calling thread on every
 * call. Writes go through three adapters built once in the constructor: insert, delete by guid,
 * and full-row update by guid. A shared delete-all statement joins them, and each write runs in
 * its own transaction. Reads bind their arguments to a pooled query and turn each cursor row into
 * an RMSubject with the same nine-column mapping. guid selects rows for delete, update and
 * getOneById, while the other readers filter on createdBy, userId, three text columns, or a list
 * of guids.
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

import com.dorvilio.dana.android.api.io.models.android.RMSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the RMSubject table, keyed by guid. An examiner's subjects are those they created.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDao_Impl implements SubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RMSubject> __insertionAdapterOfRMSubject;

  // Matches on guid alone, so every other field of the passed object is ignored. A guid with no
  // row deletes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<RMSubject> __deletionAdapterOfRMSubject;

  // Rewrites all nine columns of the row whose guid matches. The same guid fills both SET and
  // WHERE, so this adapter cannot move a subject to a new guid.
  private final EntityDeletionOrUpdateAdapter<RMSubject> __updateAdapterOfRMSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All four statements are tied to the database passed here and are reused for the DAO's whole
  // life.
  public SubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMSubject = new EntityInsertionAdapter<RMSubject>(__db) {
      @Override
      public String createQuery() {
        // All nine values come from the object, guid included. Nothing here is generated by the
        // database, so callers must set guid before calling createSubject or createAll.
        return "INSERT OR ABORT INTO `RMSubject` (`guid`,`firstName`,`lastName`,`isSuspectSubject`,`dob`,`isCareGiver`,`careGiverUserId`,`userId`,`createdBy`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSubject value) {
        // guid, firstName, lastName and dob are bound without null checks, so each must be
        // non-null. isSuspectSubject is a String and the one column that may be NULL.
        stmt.bindString(1, value.getGuid());
        stmt.bindString(2, value.getFirstName());
        stmt.bindString(3, value.getLastName());
        if (value.isSuspectSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isSuspectSubject());
        }
        stmt.bindString(5, value.getDob());
        // isCareGiver, careGiverUserId, userId and createdBy are ints on RMSubject, stored as
        // integers and read back with getInt.
        stmt.bindLong(6, value.isCareGiver());
        stmt.bindLong(7, value.getCareGiverUserId());
        stmt.bindLong(8, value.getUserId());
        stmt.bindLong(9, value.getCreatedBy());
      }
    };
    this.__deletionAdapterOfRMSubject = new EntityDeletionOrUpdateAdapter<RMSubject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RMSubject` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSubject value) {
        // Only guid is bound, matching the single placeholder in the DELETE.
        stmt.bindString(1, value.getGuid());
      }
    };
    this.__updateAdapterOfRMSubject = new EntityDeletionOrUpdateAdapter<RMSubject>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RMSubject` SET `guid` = ?,`firstName` = ?,`lastName` = ?,`isSuspectSubject` = ?,`dob` = ?,`isCareGiver` = ?,`careGiverUserId` = ?,`userId` = ?,`createdBy` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSubject value) {
        // The first nine values follow the insert's column order exactly, so both adapters keep
        // the same mapping.
        stmt.bindString(1, value.getGuid());
        stmt.bindString(2, value.getFirstName());
        stmt.bindString(3, value.getLastName());
        if (value.isSuspectSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isSuspectSubject());
        }
        stmt.bindString(5, value.getDob());
        stmt.bindLong(6, value.isCareGiver());
        stmt.bindLong(7, value.getCareGiverUserId());
        stmt.bindLong(8, value.getUserId());
        stmt.bindLong(9, value.getCreatedBy());
        // The tenth value fills WHERE guid = ?. For example, a subject with guid g1 updates only
        // the row whose guid is g1, and if none exists the update changes no row and does not
        // throw.
        stmt.bindString(10, value.getGuid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rmsubject";
        return _query;
      }
    };
  }

  @Override
  public void createSubject(final RMSubject subject) {
    // Throws IllegalStateException when this thread carries a suspending transaction's context but
    // has no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An insert that breaks a constraint throws out of this method. The transaction is then
      // rolled back because it was never marked successful.
      __insertionAdapterOfRMSubject.insert(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createAll(final List<RMSubject> subjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: one aborting subject rolls back all of them, and
      // an empty list commits nothing.
      __insertionAdapterOfRMSubject.insert(subjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final RMSubject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is discarded, so callers cannot tell whether a row
      // existed.
      __deletionAdapterOfRMSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RMSubject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with remove, the changed-row count is discarded, and updating a guid that is not stored
      // does nothing silently.
      __updateAdapterOfRMSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the shared statement is handed back even if the
    // delete throws.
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
  public List<RMSubject> getAll() {
    final String _sql = "SELECT * FROM rmsubject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it into memory first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSuspectSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectSubject");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfCareGiverUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiverUserId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      // Pre-sized from the row count. An empty table gives an empty list rather than null.
      final List<RMSubject> _result = new ArrayList<RMSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMSubject _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpIsSuspectSubject;
        // Only isSuspectSubject is checked for NULL, because it is the only column the adapters
        // may write as NULL.
        if (_cursor.isNull(_cursorIndexOfIsSuspectSubject)) {
          _tmpIsSuspectSubject = null;
        } else {
          _tmpIsSuspectSubject = _cursor.getString(_cursorIndexOfIsSuspectSubject);
        }
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final int _tmpIsCareGiver;
        // getInt on a NULL column yields 0, so an int column with no value reads back as 0.
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpCareGiverUserId;
        _tmpCareGiverUserId = _cursor.getInt(_cursorIndexOfCareGiverUserId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _item = new RMSubject(_tmpGuid,_tmpFirstName,_tmpLastName,_tmpIsSuspectSubject,_tmpDob,_tmpIsCareGiver,_tmpCareGiverUserId,_tmpUserId,_tmpCreatedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMSubject> getAllForExaminer(final int examinerId) {
    // Returns every subject whose createdBy equals examinerId. An examiner with none gets an empty
    // list, and with no ORDER BY the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM rmsubject WHERE createdBy = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long, so any examinerId value is accepted without conversion loss.
    _statement.bindLong(_argIndex, examinerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSuspectSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectSubject");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfCareGiverUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiverUserId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final List<RMSubject> _result = new ArrayList<RMSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMSubject _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpIsSuspectSubject;
        if (_cursor.isNull(_cursorIndexOfIsSuspectSubject)) {
          _tmpIsSuspectSubject = null;
        } else {
          _tmpIsSuspectSubject = _cursor.getString(_cursorIndexOfIsSuspectSubject);
        }
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpCareGiverUserId;
        _tmpCareGiverUserId = _cursor.getInt(_cursorIndexOfCareGiverUserId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _item = new RMSubject(_tmpGuid,_tmpFirstName,_tmpLastName,_tmpIsSuspectSubject,_tmpDob,_tmpIsCareGiver,_tmpCareGiverUserId,_tmpUserId,_tmpCreatedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMSubject getOne(final String organizationId, final String subjectId, final String testType) {
    // Its one caller (canDelete) passes a subject's first name, last name and date of birth.
    final String _sql = "SELECT * FROM rmsubject WHERE firstName = ? AND lastName = ? AND dob = ? LIMIT 1";
    // The three placeholders are filled in argument order: organizationId goes to firstName,
    // subjectId to lastName, and testType to dob.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL, and column = NULL is never true, so any null among the three
    // makes the method return null.
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (subjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectId);
    }
    _argIndex = 3;
    if (testType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSuspectSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectSubject");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfCareGiverUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiverUserId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final RMSubject _result;
      // When several subjects share all three values, LIMIT 1 keeps one, and no ORDER BY fixes
      // which.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpIsSuspectSubject;
        if (_cursor.isNull(_cursorIndexOfIsSuspectSubject)) {
          _tmpIsSuspectSubject = null;
        } else {
          _tmpIsSuspectSubject = _cursor.getString(_cursorIndexOfIsSuspectSubject);
        }
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpCareGiverUserId;
        _tmpCareGiverUserId = _cursor.getInt(_cursorIndexOfCareGiverUserId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _result = new RMSubject(_tmpGuid,_tmpFirstName,_tmpLastName,_tmpIsSuspectSubject,_tmpDob,_tmpIsCareGiver,_tmpCareGiverUserId,_tmpUserId,_tmpCreatedBy);
      } else {
        // No subject matching all three values gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMSubject getOneById(final String id) {
    // guid is the column delete and update match on, so this reads the same row those adapters act
    // on.
    final String _sql = "SELECT * FROM rmsubject WHERE guid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSuspectSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectSubject");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfCareGiverUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiverUserId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final RMSubject _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpIsSuspectSubject;
        if (_cursor.isNull(_cursorIndexOfIsSuspectSubject)) {
          _tmpIsSuspectSubject = null;
        } else {
          _tmpIsSuspectSubject = _cursor.getString(_cursorIndexOfIsSuspectSubject);
        }
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpCareGiverUserId;
        _tmpCareGiverUserId = _cursor.getInt(_cursorIndexOfCareGiverUserId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _result = new RMSubject(_tmpGuid,_tmpFirstName,_tmpLastName,_tmpIsSuspectSubject,_tmpDob,_tmpIsCareGiver,_tmpCareGiverUserId,_tmpUserId,_tmpCreatedBy);
      } else {
        // An unknown guid gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RMSubject getOneByUserId(final int userId) {
    // Filters on userId. With no ORDER BY and LIMIT 1, if several subjects share a userId, which
    // one is returned is not fixed.
    final String _sql = "SELECT * FROM rmsubject WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSuspectSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectSubject");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfCareGiverUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiverUserId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final RMSubject _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpIsSuspectSubject;
        if (_cursor.isNull(_cursorIndexOfIsSuspectSubject)) {
          _tmpIsSuspectSubject = null;
        } else {
          _tmpIsSuspectSubject = _cursor.getString(_cursorIndexOfIsSuspectSubject);
        }
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpCareGiverUserId;
        _tmpCareGiverUserId = _cursor.getInt(_cursorIndexOfCareGiverUserId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _result = new RMSubject(_tmpGuid,_tmpFirstName,_tmpLastName,_tmpIsSuspectSubject,_tmpDob,_tmpIsCareGiver,_tmpCareGiverUserId,_tmpUserId,_tmpCreatedBy);
      } else {
        // No subject with that userId gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RMSubject> getAllWithIds(final List<String> ids) {
    // The SQL is built per call because the number of placeholders follows the list. For ids of a,
    // b and c it reads SELECT * FROM rmsubject WHERE guid IN (?,?,?), with three arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM rmsubject WHERE guid IN (");
    // size() is called on ids with no check, so the list itself must be non-null.
    final int _inputSize = ids.size();
    // An empty list yields IN (), which SQLite accepts and which matches no row, so the result is
    // an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero counts the placeholders before the list, of which there are none, so placeholder k
    // holds ids element k-1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds NULL, which never equals a guid, so it matches nothing instead of
      // failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Each stored row comes back at most once even if its guid repeats in ids. Ids with no row are
    // skipped, so the result can be shorter than ids, and its order follows the table, not the
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSuspectSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspectSubject");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfIsCareGiver = CursorUtil.getColumnIndexOrThrow(_cursor, "isCareGiver");
      final int _cursorIndexOfCareGiverUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "careGiverUserId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      // Pre-sized from the row count, so the list never has to grow.
      final List<RMSubject> _result = new ArrayList<RMSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RMSubject _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpIsSuspectSubject;
        if (_cursor.isNull(_cursorIndexOfIsSuspectSubject)) {
          _tmpIsSuspectSubject = null;
        } else {
          _tmpIsSuspectSubject = _cursor.getString(_cursorIndexOfIsSuspectSubject);
        }
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final int _tmpIsCareGiver;
        _tmpIsCareGiver = _cursor.getInt(_cursorIndexOfIsCareGiver);
        final int _tmpCareGiverUserId;
        _tmpCareGiverUserId = _cursor.getInt(_cursorIndexOfCareGiverUserId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _item = new RMSubject(_tmpGuid,_tmpFirstName,_tmpLastName,_tmpIsSuspectSubject,_tmpDob,_tmpIsCareGiver,_tmpCareGiverUserId,_tmpUserId,_tmpCreatedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every RMSubject column is a plain int or String and needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
