/*
 * Implements SupportSQLiteStatement with every operation doing nothing: binds, clears and execute
 * are ignored, the update, insert and long queries return 0, and the string query returns null, so
 * callers get inert defaults and no database is touched.
 */
package com.renvelix.lancet;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

public class TryCatchSupportSQLiteStatement implements SupportSQLiteStatement {
    public void close() throws IOException {
    }

    public void bindNull(int index) {
    }

    public void bindLong(int index, long value) {
    }

    public void bindDouble(int index, double value) {
    }

    public void bindString(int index, String value) {
    }

    public void clearBindings() {
    }

    public void execute() {
    }

    public int executeUpdateDelete() {
        return 0;
    }

    public long executeInsert() {
        return 0;
    }

    public long simpleQueryForLong() {
        return 0;
    }

    public String simpleQueryForString() {
        return null;
    }

    public void bindBlob(int index, byte[] value) {
    }
}
