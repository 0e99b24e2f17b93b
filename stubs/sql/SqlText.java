// Stand-in for Room's StringUtil: the builder a query's SQL is written into.
package sql;

public final class SqlText {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
