/*
 * Replacement for SQLCipher's SQLiteDatabase (net.sqlcipher:android-database-sqlcipher): its
 * native libraries are Android builds that cannot load on this host's JVM. It hands every call on
 * to Android's own SQLite, which Robolectric runs; the passphrase is accepted and not applied, so
 * the file is stored unencrypted.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import java.io.File;

public class SQLiteDatabase {

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** There are no native libraries to load here. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
