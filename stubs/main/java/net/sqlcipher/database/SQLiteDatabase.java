// Replacement for SQLCipher's SQLiteDatabase, only loadLibs: there is no native library to load on the JVM, since
// SupportFactory here hands the work to androidx.sqlite's framework helper (plain SQLite, no encryption).
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    public static void loadLibs(Context context) {
    }
}
