// Stand-in for WorkManager's task executor: a background pool and the serial executor over it.
package workutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.executor.SequentialExecutor;

public final class WorkTaskExecutor {
    public final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(4, WorkTaskExecutor::newThread);
    public final SequentialExecutor serialExecutor = new SequentialExecutor(backgroundExecutor);

    // Daemon threads let the process end while they wait for tasks.
    public static Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    }
}
