// Stand-in for small library helpers merged under one short name, chosen by kind: 14 holds the one wrapper of an open database.
package android.support.v4.media;

import android.database.sqlite.SQLiteDatabase;

import sqlitedb.DatabaseTransaction;

public final class f_2 {
    public Object a;
    public final int kind;

    public f_2(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    // Kind 27: the ad SDK's request builder; a plain request sets nothing on it.
    public f_2(int kind) {
        this(null, kind);
    }

    // Kind 14: a reopened database gets a new wrapper.
    public DatabaseTransaction wrap(SQLiteDatabase database) {
        if (a == null || ((DatabaseTransaction) a).database != database) {
            a = new DatabaseTransaction(database);
        }
        return (DatabaseTransaction) a;
    }
}
