// Stand-in for Room's table observer with its live query: the query runs again whenever one of its tables changes.
package invalidation;

import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

public final class TableObserver {
    private final InvalidationTracker tracker;
    private final Set<Integer> tableIds;
    private final Callable<?> computeFunction;
    private Function1 onResult;

    TableObserver(InvalidationTracker tracker, Set<Integer> tableIds, Callable<?> computeFunction) {
        this.tracker = tracker;
        this.tableIds = tableIds;
        this.computeFunction = computeFunction;
    }

    // Runs the query now and after each change of its tables, handing each result to onResult.
    public void start(Function1 onResult) {
        this.onResult = onResult;
        tracker.addObserver(this);
        refresh();
    }

    public void notifyByTableInvalidStatus(Set<Integer> invalidatedTableIds) {
        for (Integer id : tableIds) {
            if (invalidatedTableIds.contains(id)) {
                refresh();
                return;
            }
        }
    }

    private void refresh() {
        tracker.database.queryExecutor.execute(() -> {
            try {
                onResult.invoke(computeFunction.call());
            } catch (Exception ex) {
                throw new RuntimeException("Exception while computing database live data.", ex);
            }
        });
    }
}
