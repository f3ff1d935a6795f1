/*
 * Stand-in for SQLCipher's SupportFactory (net.zetetic:android-database-sqlcipher), whose native
 * library does not load on the JVM: opens Room's databases with the platform's SQLite
 * (androidx.sqlite's framework factory); nothing is encrypted, so the passphrase goes unused.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    /**
     * The passphrase array stays unchanged here, whereas SQLCipher's factory by default clears it
     * once the database is opened.
     */
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
