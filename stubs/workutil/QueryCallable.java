// Stand-in for the work Dao's query callables (kind 0 by ids, 1 by tag): each workspec row with its tags.
package workutil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import query.BoundQuery;

public final class QueryCallable implements Callable<Object> {
    private final WorkSpecStore store;
    private final BoundQuery query;

    public QueryCallable(WorkSpecStore store, BoundQuery query, int kind) {
        this.store = store;
        this.query = query;
    }

    // Both kinds select id and state first, so one reading serves them.
    @Override
    public List<Map<String, Object>> call() {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Cursor cursor = store.database.query(query, null)) {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                row.put("id", cursor.getString(0));
                row.put("state", cursor.getInt(1));
                row.put("tags", store.tagsFor(cursor.getString(0)));
                rows.add(row);
            }
        }
        return rows;
    }
}
