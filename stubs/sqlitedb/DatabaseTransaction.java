// Stand-in for Room's framework database (SupportSQLiteDatabase) over an open SQLiteDatabase.
package sqlitedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * Hands each call straight to the wrapped SQLiteDatabase; compiled statements come back wrapped,
 * and a query binds its own arguments through the cursor factory.
 */
public final class DatabaseTransaction {
    public final SQLiteDatabase database;

    public DatabaseTransaction(SQLiteDatabase database) {
        this.database = database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void execSQL(String sql, Object... args) {
        database.execSQL(sql, args);
    }

    public DatabaseHelper compileStatement(String sql) {
        return new DatabaseHelper(database.compileStatement(sql));
    }

    // The query binds its own arguments, so a null argument stays NULL.
    public Cursor query(SqlQuery query, CancellationSignal signal) {
        return database.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, new String[0], null, signal);
    }
}
