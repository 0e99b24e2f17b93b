// Stand-in for WorkManager's WorkerParameters: the id and input of one run, and its background executor.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    public final UUID id;
    public final Data inputData;
    public final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Data inputData, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.backgroundExecutor = backgroundExecutor;
    }
}
