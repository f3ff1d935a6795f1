/*
 * Stores and loads RMUser objects in the `RMUser` table of a Room database, implementing UserDao.
 * The constructor builds four reusable statements on one RoomDatabase: an insert that replaces
 * conflicting rows, an insert that aborts on conflict, an update keyed on `id`, and a delete of
 * every row. Each write method checks it is not inside a suspending transaction, opens a
 * transaction, runs its statement and marks the transaction successful, so a failure rolls the
 * write back when endTransaction runs. The three readers run a SELECT, look up fifteen column
 * indexes by name and rebuild RMUser objects field by field, turning SQL NULL into Java null for
 * nullable columns. Cursors and pooled query objects are released in finally blocks, so they are
 * freed even when a read throws.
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

import com.dorvilio.dana.android.api.io.models.android.RMUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked warnings, such as the one from the raw List returned by
 * getRequiredConverters, and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    // Every adapter and query below runs against this database, so all methods share its
    // connection and its transaction state.
    private final RoomDatabase __db;

    // Used only by createUser. INSERT OR REPLACE makes SQLite delete any existing row that clashes
    // with the new one on a uniqueness constraint and then write the new row, instead of throwing.
    private final EntityInsertionAdapter<RMUser> __insertionAdapterOfRMUser;

    // Used only by createUsers. INSERT OR ABORT throws on a constraint clash, and because
    // createUsers wraps the whole list in one transaction, that exception discards the rows of the
    // batch already written.
    private final EntityInsertionAdapter<RMUser> __insertionAdapterOfRMUser_1;

    // Used only by update. It rewrites all fifteen columns of the row whose `id` matches the
    // object's id. An object with no matching row changes nothing and is not inserted.
    private final EntityDeletionOrUpdateAdapter<RMUser> __updateAdapterOfRMUser;

    // Compiled once and shared: acquire hands the statement out and release returns it, so
    // deleteAll does not recompile the SQL on each call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Replacing insert. Its SQL and its bind method must agree on column order, because bind
        // fills the placeholders by position.
        this.__insertionAdapterOfRMUser = new EntityInsertionAdapter<RMUser>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder indexes 1 to 15 used in bind.
                // Adding, removing or moving a column means changing this list, the fifteen
                // question marks and every bind call to match.
                return "INSERT OR REPLACE INTO `RMUser` (`id`,`username`,`dob`,`password`,`roleId`,`firstName`,`lastName`,`eulaAccepted`,`bvOverride`,`modOverride`,`demoOverride`,`bv_license`,`mod_license`,`demo_license`,`numOfflineUses`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 15 in the column order of the SQL. Getters that can return
            // null are tested first and bound as SQL NULL, because bindString needs a non-null
            // string and bindLong would fail on unboxing null. id, eulaAccepted and numOfflineUses
            // are bound directly with no null test.
            @Override
            public void bind(SupportSQLiteStatement stmt, RMUser value) {
                stmt.bindLong(1, value.getId());
                if (value.getUsername() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsername());
                }
                if (value.getDob() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDob());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPassword());
                }
                if (value.getRoleId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRoleId());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastName());
                }
                // eulaAccepted is bound straight through bindLong. The readers below load this
                // column with getInt and no null test, so they never produce null for it.
                stmt.bindLong(8, value.getEulaAccepted());
                // The six Integer-style fields bound from here on keep NULL apart from 0. An
                // object with a null bvOverride writes NULL, and the readers give it back as null,
                // not as 0.
                if (value.getBvOverride() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getBvOverride());
                }
                if (value.getModOverride() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getModOverride());
                }
                if (value.getDemoOverride() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getDemoOverride());
                }
                if (value.getBv_license() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getBv_license());
                }
                if (value.getMod_license() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getMod_license());
                }
                if (value.getDemo_license() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getDemo_license());
                }
                // Index 15 is the last placeholder. The count of bind calls must equal the fifteen
                // question marks, or execution fails.
                stmt.bindLong(15, value.getNumOfflineUses());
            }
        };
        // Aborting insert. Its binding is identical to the replacing adapter and only the conflict
        // clause in its SQL differs, so any column change must be made in all three bind methods.
        this.__insertionAdapterOfRMUser_1 = new EntityInsertionAdapter<RMUser>(__db) {
            @Override
            public String createQuery() {
                // Same column list and placeholder order as the replacing insert. Only OR ABORT
                // differs, so a clash raises an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `RMUser` (`id`,`username`,`dob`,`password`,`roleId`,`firstName`,`lastName`,`eulaAccepted`,`bvOverride`,`modOverride`,`demoOverride`,`bv_license`,`mod_license`,`demo_license`,`numOfflineUses`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RMUser value) {
                stmt.bindLong(1, value.getId());
                if (value.getUsername() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsername());
                }
                if (value.getDob() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDob());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPassword());
                }
                if (value.getRoleId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRoleId());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastName());
                }
                stmt.bindLong(8, value.getEulaAccepted());
                if (value.getBvOverride() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getBvOverride());
                }
                if (value.getModOverride() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getModOverride());
                }
                if (value.getDemoOverride() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getDemoOverride());
                }
                if (value.getBv_license() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getBv_license());
                }
                if (value.getMod_license() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getMod_license());
                }
                if (value.getDemo_license() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getDemo_license());
                }
                stmt.bindLong(15, value.getNumOfflineUses());
            }
        };
        // Update by key. Its SQL has sixteen placeholders: fifteen for the SET list and one for
        // the WHERE clause.
        this.__updateAdapterOfRMUser = new EntityDeletionOrUpdateAdapter<RMUser>(__db) {
            @Override
            public String createQuery() {
                // The SET list also writes `id`, but bind gives it the same value as the WHERE
                // clause, so the key never changes through this statement.
                return "UPDATE OR ABORT `RMUser` SET `id` = ?,`username` = ?,`dob` = ?,`password` = ?,`roleId` = ?,`firstName` = ?,`lastName` = ?,`eulaAccepted` = ?,`bvOverride` = ?,`modOverride` = ?,`demoOverride` = ?,`bv_license` = ?,`mod_license` = ?,`demo_license` = ?,`numOfflineUses` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RMUser value) {
                // Indexes 1 to 15 follow the SET list in the same order and with the same null
                // handling as the inserts.
                stmt.bindLong(1, value.getId());
                if (value.getUsername() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsername());
                }
                if (value.getDob() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDob());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPassword());
                }
                if (value.getRoleId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRoleId());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastName());
                }
                stmt.bindLong(8, value.getEulaAccepted());
                if (value.getBvOverride() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getBvOverride());
                }
                if (value.getModOverride() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getModOverride());
                }
                if (value.getDemoOverride() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getDemoOverride());
                }
                if (value.getBv_license() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getBv_license());
                }
                if (value.getMod_license() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getMod_license());
                }
                if (value.getDemo_license() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getDemo_license());
                }
                stmt.bindLong(15, value.getNumOfflineUses());
                // Binds the id again, this time for `WHERE id = ?`. For example, an RMUser with id
                // 7 binds 7 at index 1 and at index 16, so only the row with id 7 is rewritten and
                // it keeps id 7.
                stmt.bindLong(16, value.getId());
            }
        };
        // Delete of every row. Its SQL names the table in lowercase, which still matches `RMUser`
        // because SQLite compares table names without regard to case.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no placeholders and no WHERE clause, so every call empties the whole table.
                final String _query = "DELETE FROM rmuser";
                return _query;
            }
        };
    }

    // Reports that this DAO needs no type converters. Every column maps directly to a string or an
    // integer.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts one user through the replacing adapter. An existing row that clashes on a uniqueness
    // constraint is overwritten instead of raising an error.
    @Override
    public void createUser(final RMUser data) {
        // Throws if the calling thread is already in a suspending transaction, because this
        // blocking call must not be mixed into one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRMUser.insert(data);
            // Marked successful only after the insert returns. If insert throws, this line is
            // skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // Always closes the transaction, even after an exception. It commits only when the
            // transaction was marked successful.
            __db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction through the aborting adapter. For example, if the
    // second of three users clashes with an existing row, the exception skips
    // setTransactionSuccessful and the first user is rolled back too. An empty list commits an
    // empty transaction.
    @Override
    public void createUsers(final List<RMUser> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its single compiled statement once per element, in
            // list order.
            __insertionAdapterOfRMUser_1.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the row whose id equals data's id, inside a transaction. The affected row count
    // from handle is discarded, so a caller cannot tell whether any row matched.
    @Override
    public void update(final RMUser data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the object into the update statement and executes it. A conflict raised
            // by OR ABORT throws here and the transaction rolls back.
            __updateAdapterOfRMUser.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every user row in one transaction. The number of deleted rows from
    // executeUpdateDelete is discarded.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released in the
        // finally block. That order returns it to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement is not handed to another caller
            // while this transaction is still open.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns every row as a new RMUser, in whatever order SQLite yields them, since the query has
    // no ORDER BY. An empty table gives an empty list, never null.
    @Override
    public List<RMUser> getAll() {
        final String _sql = "SELECT * FROM rmuser";
        // Takes a pooled query object with zero arguments. It must be released in the finally
        // block below, or the pool loses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cursor copy and no cancellation signal. The cursor stays open
        // until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a schema mismatch fails loudly instead of reading
            // the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfEulaAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "eulaAccepted");
            final int _cursorIndexOfBvOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "bvOverride");
            final int _cursorIndexOfModOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "modOverride");
            final int _cursorIndexOfDemoOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "demoOverride");
            final int _cursorIndexOfBvLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "bv_license");
            final int _cursorIndexOfModLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_license");
            final int _cursorIndexOfDemoLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_license");
            final int _cursorIndexOfNumOfflineUses = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfflineUses");
            // Sizes the list to the row count so it does not have to grow while rows are added.
            final List<RMUser> _result = new ArrayList<RMUser>(_cursor.getCount());
            // Each step of moveToNext moves to the next row and builds one RMUser from it. The
            // loop ends after the last row.
            while (_cursor.moveToNext()) {
                final RMUser _item;
                final int _tmpId;
                // id, eulaAccepted and numOfflineUses are read with getInt and no null test, which
                // matches the write side binding them with no null test.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUsername;
                // Every string column is tested with isNull first, so a SQL NULL becomes a Java
                // null and is never read through getString.
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpDob;
                if (_cursor.isNull(_cursorIndexOfDob)) {
                    _tmpDob = null;
                } else {
                    _tmpDob = _cursor.getString(_cursorIndexOfDob);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpRoleId;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final int _tmpEulaAccepted;
                _tmpEulaAccepted = _cursor.getInt(_cursorIndexOfEulaAccepted);
                // Nullable integer columns land in Integer, not int, so a NULL stays null. A
                // stored 0 and a stored NULL therefore come back different.
                final Integer _tmpBvOverride;
                if (_cursor.isNull(_cursorIndexOfBvOverride)) {
                    _tmpBvOverride = null;
                } else {
                    _tmpBvOverride = _cursor.getInt(_cursorIndexOfBvOverride);
                }
                final Integer _tmpModOverride;
                if (_cursor.isNull(_cursorIndexOfModOverride)) {
                    _tmpModOverride = null;
                } else {
                    _tmpModOverride = _cursor.getInt(_cursorIndexOfModOverride);
                }
                final Integer _tmpDemoOverride;
                if (_cursor.isNull(_cursorIndexOfDemoOverride)) {
                    _tmpDemoOverride = null;
                } else {
                    _tmpDemoOverride = _cursor.getInt(_cursorIndexOfDemoOverride);
                }
                final Integer _tmpBv_license;
                if (_cursor.isNull(_cursorIndexOfBvLicense)) {
                    _tmpBv_license = null;
                } else {
                    _tmpBv_license = _cursor.getInt(_cursorIndexOfBvLicense);
                }
                final Integer _tmpMod_license;
                if (_cursor.isNull(_cursorIndexOfModLicense)) {
                    _tmpMod_license = null;
                } else {
                    _tmpMod_license = _cursor.getInt(_cursorIndexOfModLicense);
                }
                final Integer _tmpDemo_license;
                if (_cursor.isNull(_cursorIndexOfDemoLicense)) {
                    _tmpDemo_license = null;
                } else {
                    _tmpDemo_license = _cursor.getInt(_cursorIndexOfDemoLicense);
                }
                final int _tmpNumOfflineUses;
                _tmpNumOfflineUses = _cursor.getInt(_cursorIndexOfNumOfflineUses);
                // Argument order here must match the RMUser constructor exactly. Swapping two
                // String or Integer columns would still compile but would silently put values in
                // the wrong fields.
                _item = new RMUser(_tmpId,_tmpUsername,_tmpDob,_tmpPassword,_tmpRoleId,_tmpFirstName,_tmpLastName,_tmpEulaAccepted,_tmpBvOverride,_tmpModOverride,_tmpDemoOverride,_tmpBv_license,_tmpMod_license,_tmpDemo_license,_tmpNumOfflineUses);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement frees the database resources
            // first, and both run even if building an RMUser throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a user whose stored username and password both equal the arguments. It returns the
    // first matching row, or null when none match.
    @Override
    public RMUser getByCreds(final String username, final String password) {
        final String _sql = "SELECT * FROM rmuser WHERE username = ? AND password = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Because `username = NULL` is never true in SQL, a
        // null username or password matches no row and the method returns null.
        if (username == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, username);
        }
        _argIndex = 2;
        if (password == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, password);
        }
        // Arguments are bound before the suspending-transaction check, so a rejected call still
        // leaves a bound statement. That statement is released only in the finally block after the
        // query runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfEulaAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "eulaAccepted");
            final int _cursorIndexOfBvOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "bvOverride");
            final int _cursorIndexOfModOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "modOverride");
            final int _cursorIndexOfDemoOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "demoOverride");
            final int _cursorIndexOfBvLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "bv_license");
            final int _cursorIndexOfModLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_license");
            final int _cursorIndexOfDemoLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_license");
            final int _cursorIndexOfNumOfflineUses = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfflineUses");
            final RMUser _result;
            // Only the first row is read. If several rows share the same username and password,
            // which one is returned is not fixed, since the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpDob;
                if (_cursor.isNull(_cursorIndexOfDob)) {
                    _tmpDob = null;
                } else {
                    _tmpDob = _cursor.getString(_cursorIndexOfDob);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpRoleId;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final int _tmpEulaAccepted;
                _tmpEulaAccepted = _cursor.getInt(_cursorIndexOfEulaAccepted);
                final Integer _tmpBvOverride;
                if (_cursor.isNull(_cursorIndexOfBvOverride)) {
                    _tmpBvOverride = null;
                } else {
                    _tmpBvOverride = _cursor.getInt(_cursorIndexOfBvOverride);
                }
                final Integer _tmpModOverride;
                if (_cursor.isNull(_cursorIndexOfModOverride)) {
                    _tmpModOverride = null;
                } else {
                    _tmpModOverride = _cursor.getInt(_cursorIndexOfModOverride);
                }
                final Integer _tmpDemoOverride;
                if (_cursor.isNull(_cursorIndexOfDemoOverride)) {
                    _tmpDemoOverride = null;
                } else {
                    _tmpDemoOverride = _cursor.getInt(_cursorIndexOfDemoOverride);
                }
                final Integer _tmpBv_license;
                if (_cursor.isNull(_cursorIndexOfBvLicense)) {
                    _tmpBv_license = null;
                } else {
                    _tmpBv_license = _cursor.getInt(_cursorIndexOfBvLicense);
                }
                final Integer _tmpMod_license;
                if (_cursor.isNull(_cursorIndexOfModLicense)) {
                    _tmpMod_license = null;
                } else {
                    _tmpMod_license = _cursor.getInt(_cursorIndexOfModLicense);
                }
                final Integer _tmpDemo_license;
                if (_cursor.isNull(_cursorIndexOfDemoLicense)) {
                    _tmpDemo_license = null;
                } else {
                    _tmpDemo_license = _cursor.getInt(_cursorIndexOfDemoLicense);
                }
                final int _tmpNumOfflineUses;
                _tmpNumOfflineUses = _cursor.getInt(_cursorIndexOfNumOfflineUses);
                // Builds the single result with the same field order and null handling as getAll.
                _result = new RMUser(_tmpId,_tmpUsername,_tmpDob,_tmpPassword,_tmpRoleId,_tmpFirstName,_tmpLastName,_tmpEulaAccepted,_tmpBvOverride,_tmpModOverride,_tmpDemoOverride,_tmpBv_license,_tmpMod_license,_tmpDemo_license,_tmpNumOfflineUses);
            } else {
                // No matching row gives null rather than an exception, so callers must null-check
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fetches the row whose id equals the argument. It returns null when no such row exists.
    @Override
    public RMUser getOneById(final int id) {
        final String _sql = "SELECT * FROM rmuser WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding. Placeholder 1 is the only argument, matching
        // the count of 1 passed to acquire.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfEulaAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "eulaAccepted");
            final int _cursorIndexOfBvOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "bvOverride");
            final int _cursorIndexOfModOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "modOverride");
            final int _cursorIndexOfDemoOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "demoOverride");
            final int _cursorIndexOfBvLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "bv_license");
            final int _cursorIndexOfModLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_license");
            final int _cursorIndexOfDemoLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_license");
            final int _cursorIndexOfNumOfflineUses = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfflineUses");
            final RMUser _result;
            // At most one row is read. With id as the key of updates, a second row with the same
            // id is not expected, and any extra row would be ignored.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpDob;
                if (_cursor.isNull(_cursorIndexOfDob)) {
                    _tmpDob = null;
                } else {
                    _tmpDob = _cursor.getString(_cursorIndexOfDob);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpRoleId;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final int _tmpEulaAccepted;
                _tmpEulaAccepted = _cursor.getInt(_cursorIndexOfEulaAccepted);
                final Integer _tmpBvOverride;
                if (_cursor.isNull(_cursorIndexOfBvOverride)) {
                    _tmpBvOverride = null;
                } else {
                    _tmpBvOverride = _cursor.getInt(_cursorIndexOfBvOverride);
                }
                final Integer _tmpModOverride;
                if (_cursor.isNull(_cursorIndexOfModOverride)) {
                    _tmpModOverride = null;
                } else {
                    _tmpModOverride = _cursor.getInt(_cursorIndexOfModOverride);
                }
                final Integer _tmpDemoOverride;
                if (_cursor.isNull(_cursorIndexOfDemoOverride)) {
                    _tmpDemoOverride = null;
                } else {
                    _tmpDemoOverride = _cursor.getInt(_cursorIndexOfDemoOverride);
                }
                final Integer _tmpBv_license;
                if (_cursor.isNull(_cursorIndexOfBvLicense)) {
                    _tmpBv_license = null;
                } else {
                    _tmpBv_license = _cursor.getInt(_cursorIndexOfBvLicense);
                }
                final Integer _tmpMod_license;
                if (_cursor.isNull(_cursorIndexOfModLicense)) {
                    _tmpMod_license = null;
                } else {
                    _tmpMod_license = _cursor.getInt(_cursorIndexOfModLicense);
                }
                final Integer _tmpDemo_license;
                if (_cursor.isNull(_cursorIndexOfDemoLicense)) {
                    _tmpDemo_license = null;
                } else {
                    _tmpDemo_license = _cursor.getInt(_cursorIndexOfDemoLicense);
                }
                final int _tmpNumOfflineUses;
                _tmpNumOfflineUses = _cursor.getInt(_cursorIndexOfNumOfflineUses);
                // Same field order as the other readers. A change to RMUser's constructor must be
                // mirrored in all three readers.
                _result = new RMUser(_tmpId,_tmpUsername,_tmpDob,_tmpPassword,_tmpRoleId,_tmpFirstName,_tmpLastName,_tmpEulaAccepted,_tmpBvOverride,_tmpModOverride,_tmpDemoOverride,_tmpBv_license,_tmpMod_license,_tmpDemo_license,_tmpNumOfflineUses);
            } else {
                // An id with no row, such as one already removed by deleteAll, yields null here.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
