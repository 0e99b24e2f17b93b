// Stand-in for Room's compiled statement (SupportSQLiteStatement) over an SQLiteStatement.
package sqlitedb;

import android.database.sqlite.SQLiteStatement;

public final class DatabaseHelper {
    private final SQLiteStatement statement;

    public DatabaseHelper(SQLiteStatement statement) {
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
