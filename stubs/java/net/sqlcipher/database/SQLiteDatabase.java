/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), whose native
 * library does not load on the JVM: the called members over the platform's SQLite database, which
 * it wraps. Nothing is encrypted; there is no library to load.
 */
package net.sqlcipher.database;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * An empty body, unlike SQLCipher's loadLibs, which loads its native libraries before any
     * database can be opened.
     */
    public static void loadLibs(Context context) {
    }

    /** The UTF-8 bytes of a passphrase. */
    public static byte[] getBytes(char[] chars) {
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
