// Stand-in for WorkManager's WorkSpec Dao: the runtime's writes and the tag queries.
package workutil;

import android.database.Cursor;

import androidx.work.OneTimeWorkRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import database.WorkDatabase;
import query.BoundQuery;
import sqlitedb.DatabaseTransaction;
import work.WorkStatus;

public final class WorkSpecStore {
    public final WorkDatabase database;

    public WorkSpecStore(WorkDatabase database) {
        this.database = database;
    }

    public void insert(OneTimeWorkRequest request) {
        DatabaseTransaction db = database.beginTransaction();
        try {
            // WorkManager's workspec row also holds the request's input data and constraints; only
            // these three columns are filled here.
            db.execSQL("INSERT INTO workspec (id, state, worker_class_name) VALUES (?, ?, ?)",
                    request.id.toString(), WorkStatus.State.ENQUEUED.ordinal(), request.workerClass.getName());
            for (String tag : request.tags) {
                db.execSQL("INSERT INTO worktag (tag, work_spec_id) VALUES (?, ?)", tag, request.id.toString());
            }
            db.setTransactionSuccessful();
        } finally {
            database.endTransaction(db);
        }
    }

    public void setState(UUID id, WorkStatus.State state) {
        DatabaseTransaction db = database.beginTransaction();
        try {
            db.execSQL("UPDATE workspec SET state = ? WHERE id = ?", state.ordinal(), id.toString());
            db.setTransactionSuccessful();
        } finally {
            database.endTransaction(db);
        }
    }

    public List<String> tagsFor(String workSpecId) {
        BoundQuery query = BoundQuery.acquire("SELECT tag FROM worktag WHERE work_spec_id=?", 1);
        query.bindString(workSpecId, 1);
        List<String> tags = new ArrayList<>();
        try (Cursor cursor = database.query(query, null)) {
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        }
        return tags;
    }

    public List<Map<String, Object>> workInfosForTag(String tag) {
        BoundQuery query = BoundQuery.acquire("SELECT id, state, output, run_attempt_count, generation FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)", 1);
        query.bindString(tag, 1);
        return new QueryCallable(this, query, 1).call();
    }
}
