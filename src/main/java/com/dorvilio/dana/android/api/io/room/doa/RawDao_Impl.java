/*
 * Runs a query built by the caller on __db and reduces its result to one long, blocking the
 * calling thread.
 */
package com.dorvilio.dana.android.api.io.room.doa;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO running caller-built SQL; the first column of the first row is the result, 0 when the
 * statement returns no row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RawDao_Impl implements RawDao {
  private final RoomDatabase __db;

  public RawDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public long runQuery(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // A NULL in that column also reads as 0, so a 0 result cannot tell no row from a NULL
        // value.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Only the cursor is closed. The query object belongs to the caller and is not pooled here.
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
