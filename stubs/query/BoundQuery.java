// Stand-in for Room's query with bound arguments (RoomSQLiteQuery): indexes are 1-based, as in SQLite.
package query;

import sqlitedb.SqlQuery;

public final class BoundQuery extends SqlQuery {

    private BoundQuery(String sql, int argCount) {
        super(sql, new Object[argCount]);
    }

    public static BoundQuery acquire(String sql, int argCount) {
        return new BoundQuery(sql, argCount);
    }

    public void bindString(String value, int index) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }
}
