// Stand-in for WorkManager's Room database: the workspec, worktag and WorkProgress tables in one SQLite file.
package database;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import invalidation.InvalidationTracker;
import sqlitedb.DatabaseTransaction;
import sqlitedb.SqlQuery;
import workutil.WorkSpecStore;

public final class WorkDatabase {
    public static final int VERSION = 1;
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final Executor queryExecutor;
    public final InvalidationTracker invalidationTracker;
    private final OpenHelperConfig openHelper;
    private final WorkSpecStore workSpecStore;

    public WorkDatabase(Context context, Executor queryExecutor) {
        this.queryExecutor = queryExecutor;
        this.invalidationTracker = new InvalidationTracker(this, "workspec", "worktag", "workprogress");
        this.openHelper = new OpenHelperConfig(context, "androidx.work.workdb", this);
        this.workSpecStore = new WorkSpecStore(this);
    }

    public OpenHelperConfig getOpenHelper() {
        return openHelper;
    }

    public WorkSpecStore workSpecStore() {
        return workSpecStore;
    }

    /**
     * No main-thread check runs here, unlike Room, which refuses queries on the main thread unless
     * the builder allowed them.
     */
    public Cursor query(SqlQuery query, CancellationSignal signal) {
        return openHelper.getWritableDatabase().query(query, signal);
    }

    public DatabaseTransaction beginTransaction() {
        DatabaseTransaction db = openHelper.getWritableDatabase();
        db.beginTransaction();
        return db;
    }

    // As Room does, the end of the outermost write tells the tracker to look for changed tables.
    public void endTransaction(DatabaseTransaction db) {
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refreshVersionsAsync();
        }
    }

    public void onCreate(DatabaseTransaction db) {
        // These tables hold only a few of the columns in WorkManager's real schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, "
                + "`worker_class_name` TEXT NOT NULL, `output` BLOB, `run_attempt_count` INTEGER NOT NULL DEFAULT 0, "
                + "`generation` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, "
                + "PRIMARY KEY(`tag`, `work_spec_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB, "
                + "PRIMARY KEY(`work_spec_id`))");
    }

    public void onOpen(DatabaseTransaction db) {
        invalidationTracker.internalInit(db);
    }
}
