// Stand-in for WorkManager's WorkerParameters: the id, input and tags of one run, and its background executor.
package androidx.work;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    public final UUID id;
    public final Data inputData;
    public final Set<String> tags;
    public final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Data inputData, Set<String> tags, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.backgroundExecutor = backgroundExecutor;
    }
}
