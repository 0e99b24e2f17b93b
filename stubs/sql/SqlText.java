// Stand-in for Room's StringUtil: the builder a query's SQL is written into.
package sql;

public final class SqlText {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    // n comma-separated placeholders, e.g. "?,?,?" for 3.
    public static void appendPlaceholders(int n, StringBuilder sb) {
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
    }
}
