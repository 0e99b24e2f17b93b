// Stand-in for Room's plain query (SimpleSQLiteQuery): SQL text whose arguments are bound in order.
package sqlitedb;

import android.database.sqlite.SQLiteProgram;

public class SqlQuery {
    public final String sql;
    protected final Object[] args;

    public SqlQuery(String sql) {
        this(sql, new Object[0]);
    }

    protected SqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    public void bindTo(SQLiteProgram program) {
        for (int index = 0; index < args.length; index++) {
            if (args[index] == null) {
                program.bindNull(index + 1);
            } else {
                program.bindString(index + 1, args[index].toString());
            }
        }
    }
}
