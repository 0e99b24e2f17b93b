// Stand-in for Room's invalidation tracker: triggers mark changed tables in room_table_modification_log, and a refresh (androidx.activity.LibraryRunnable kind 9) tells their observers.
package invalidation;

import androidx.activity.LibraryRunnable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import database.WorkDatabase;
import iterators.ObserverIterator;
import sqlitedb.DatabaseHelper;
import sqlitedb.DatabaseTransaction;

public final class InvalidationTracker {
    public final WorkDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    private final LinkedHashMap<TableObserver, TableObserver> observers = new LinkedHashMap<>();
    // Changed only under its own monitor, which the refresh holds while it walks it.
    public final Iterable<Map.Entry> observerMap = () -> new ObserverIterator(observers);
    public DatabaseHelper cleanupStatement;
    private final String[] tableNames;
    private volatile boolean initialized;

    public InvalidationTracker(WorkDatabase database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    // A table's id is its place in tableNames; names are matched without case, as SQLite does.
    public TableObserver createLiveData(String[] names, Callable<?> computeFunction) {
        Set<Integer> ids = new HashSet<>();
        for (String name : names) {
            int id = Arrays.asList(tableNames).indexOf(name.toLowerCase(Locale.US));
            if (id < 0) {
                throw new IllegalArgumentException("There is no table with name " + name);
            }
            ids.add(id);
        }
        return new TableObserver(this, ids, computeFunction);
    }

    void addObserver(TableObserver observer) {
        synchronized (observerMap) {
            observers.put(observer, observer);
        }
    }

    // Opening the database runs internalInit.
    public boolean ensureInitialized() {
        if (!initialized) {
            database.getOpenHelper().getWritableDatabase();
        }
        return initialized;
    }

    // The log table and triggers are temporary, so they are made again on each opened connection.
    public void internalInit(DatabaseTransaction db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int id = 0; id < tableNames.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", id);
            for (String operation : new String[]{"UPDATE", "DELETE", "INSERT"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[id] + "_" + operation
                        + "` AFTER " + operation + " ON `" + tableNames[id] + "` BEGIN UPDATE room_table_modification_log"
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
        initialized = true;
    }

    public void refreshVersionsAsync() {
        if (pendingRefresh.compareAndSet(false, true)) {
            database.queryExecutor.execute(new LibraryRunnable(this, 9));
        }
    }
}
