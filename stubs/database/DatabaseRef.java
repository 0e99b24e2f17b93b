// Stand-in for Room's holder of the one wrapper of an open database (FrameworkSQLiteOpenHelper.DBRefHolder).
package database;

import android.database.sqlite.SQLiteDatabase;

import sqlitedb.DatabaseTransaction;

public final class DatabaseRef {
    private DatabaseTransaction wrapper;

    // A reopened database gets a new wrapper.
    public DatabaseTransaction wrap(SQLiteDatabase database) {
        if (wrapper == null || wrapper.database != database) {
            wrapper = new DatabaseTransaction(database);
        }
        return wrapper;
    }
}
