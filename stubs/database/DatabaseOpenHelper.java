// Stand-in for Room's framework SQLiteOpenHelper: creating and opening the file go to the database's callback.
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sqlitedb.DatabaseTransaction;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final DatabaseRef dbRef;
    private final WorkDatabase callback;

    public DatabaseOpenHelper(Context context, String name, DatabaseRef dbRef, WorkDatabase callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, WorkDatabase.VERSION);
        this.dbRef = dbRef;
        this.callback = callback;
    }

    public DatabaseTransaction getWrappedDatabase() {
        return dbRef.wrap(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(dbRef.wrap(db));
    }

    /**
     * Upgrades do nothing in this stub, unlike Room, whose helper hands them to the database
     * callback's onUpgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(dbRef.wrap(db));
    }
}
